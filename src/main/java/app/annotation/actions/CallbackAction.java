package app.annotation.actions;

import com.aurora.mscope.common.CallbackSource;

/**
 * Action whose target is requested from a {@link CallbackSource}; once the target
 * arrives, the action resolved for it is performed and failures go to the error callback.
 *
 */
public class CallbackAction<T,A extends Enum<A>> extends ActionBase<A> {

	public CallbackAction(ActionIdentifier<A> key, CallbackSource<T> source, KeyedActionResolver<T> resolver, com.aurora.mscope.common.Callback<Exception> onError, Condition... conditions) {
		super(key, new CallbackRunner<>(source, resolver, onError), conditions);
	}

	static class CallbackRunner<T> implements ActionResolver {
		private final CallbackSource<T> source;
		private final KeyedActionResolver<T> resolver;
		private final com.aurora.mscope.common.Callback<Exception> onError;
				
		private CallbackRunner(CallbackSource<T> source, KeyedActionResolver<T> resolver,
				com.aurora.mscope.common.Callback<Exception> onError) {
			super();
			this.source = source;
			this.resolver = resolver;
			this.onError = onError;
		}


		/**
		 * The key is captured, and the target is resolved only when execute is called.
		 */
		public ExecutableAction resolve(final String key) {
			return new ExecutableAction() {
				@Override
				public void execute() throws Exception {
					// execute only issues the request. The action may run later, when the source
					// calls back.
					source.request(new com.aurora.mscope.common.Callback<T>() {
						@Override
						public void call(T target) {
							try {
								resolver.resolve(target, key).execute();
							} catch (Exception e) {
								onError.call(e);
							}
						}
					});
				}				
			};
		}	
	}
}
