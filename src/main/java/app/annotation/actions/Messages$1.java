package app.annotation.actions;

import com.aurora.mscope.common.util.MessageFormatter;

/**
 * Adapts the static Messages.format to the MessageFormatter interface.
 */
final class Messages$1
  implements MessageFormatter
{
  @Override
  public String format(String pattern, Object... arguments)
  {
    return Messages.format(pattern, arguments);
  }
}
