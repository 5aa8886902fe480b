package app.annotation.actions;

import com.aurora.mscope.common.Command;

class InstrumentPool$2 implements Command {
  final Object context;
  final InstrumentPool owner;

  @Override
  public void execute() {
    // Null when nothing is in use for this context, and then the command does nothing.
    InstrumentPool.PooledItem inUse = (InstrumentPool.PooledItem) owner.removeInUse(this.context);
    if (inUse != null)
    {
      inUse.reset();
    }
  }

  InstrumentPool$2(InstrumentPool owner, Object context) {
    this.owner = owner;
    this.context = context;
  }
}
