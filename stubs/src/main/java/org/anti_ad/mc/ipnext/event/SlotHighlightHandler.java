// Stand-in for the optional Inventory Profiles Next mod's slot highlighter: org.anti_ad.mc.ipnext.event.SlotHighlightHandler.
package org.anti_ad.mc.ipnext.event;

/** Only the two members the mod's client mixin targets; a highlight pass draws nothing here and is counted. */
public class SlotHighlightHandler {
    /** The handler's own setting. */
    public boolean enabled = true;
    /** Highlight passes done so far. */
    public int passes;

    public boolean getEnabled() { return enabled; }

    public void onBackgroundRender() {
        if (getEnabled()) passes++;
    }
}
