package app.annotation.actions;

import com.aurora.mscope.common.util.MessageFormatter;

/**
 * Adapts the static Labels.format to the MessageFormatter interface.
 */
final class Labels$1
  implements MessageFormatter
{
  @Override
  public String format(String pattern, Object... arguments)
  {
    return Labels.format(pattern, arguments);
  }
}
