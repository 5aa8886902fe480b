package app.annotation.actions;

/**
 * Every created item wraps a fresh instrument handle; the context is ignored.
 */
class InstrumentPool$1 implements ObjectFactory<Object, InstrumentPool.PooledItem> {
  final Instrument instrument;

  InstrumentPool$1(Instrument instrument) {
    this.instrument = instrument;
  }

  @Override
  public InstrumentPool.PooledItem create(Object context) {
    return new InstrumentPool.PooledItem(this.instrument.createHandle(), null);
  }
}
