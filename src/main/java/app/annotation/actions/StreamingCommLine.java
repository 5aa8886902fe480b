package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JpipTarget;

import java.util.Map;

/**
 * Abstract implementation of a streaming comm line for a session.
 *
 */
public abstract class StreamingCommLine extends CommLine
{
    /**
     * Initializes the comm line object.
     * @param target information
     * @param connection connections to impl line
     */
    StreamingCommLine(JpipTarget target, Connection connection)
    {
        // The query is parsed by super before the connection is attached.
        super(target);

        // With a null connection the line stays without one.
        setConnection(connection);
    }

    /**
     * Checks parameters.
     * @return always true
     */
    @Override
    public boolean isClosed()
    {
        return true;
    }

    /**
     * Ignores the received headers.
     * @param line to inform on
     * @param hdrs to update
     */
    @Override
    public void sendData(ResponseChannel line, Map<String, String> hdrs)
    {
    }
}
