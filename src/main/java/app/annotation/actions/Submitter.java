/*
 * A dispatcher that can also be destroyed, the contract BaseExecutor and QueueBackedExecutor
 * fulfill.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

public interface Submitter extends Dispatcher, Destroyable {
}
