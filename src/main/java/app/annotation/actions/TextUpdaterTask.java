/*
 * Runnable that passes a fixed text, captured at construction, to the owner's setText when run.
 */
package app.annotation.actions;

class TextUpdaterTask implements Runnable
{
    final String text;
    final TextUpdater owner;

    TextUpdaterTask(TextUpdater textUpdater, String text)
    {
        owner = textUpdater;
        this.text = text;
    }

    @Override
    public void run()
    {
        owner.setText(text);
    }
}
