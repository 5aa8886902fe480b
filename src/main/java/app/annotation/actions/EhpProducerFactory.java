/*
 * Creates an EhpImageProducer for any source whose type is "jdgs", ignoring case and the producer
 * type.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.IntPoint;
import com.aurora.mscope.emapiclient.provider.ImageProducer;
import com.aurora.mscope.emapiclient.provider.ImageProducerContext;
import com.aurora.mscope.emapiclient.provider.ImageProducerFactory;

import java.net.URL;

final class EhpProducerFactory implements ImageProducerFactory
{

    @Override
    public boolean accepts(String sourceType, String producerType)
    {
        return "jdgs".equalsIgnoreCase(sourceType);
    }

    /**
     * The size argument is not passed on to the producer.
     */
    @Override
    public ImageProducer create(URL baseUrl, MediaSource source, ImageProducerContext context,
                final IntPoint size)
    {
        return new EhpImageProducer(baseUrl, source, context);
    }
}
