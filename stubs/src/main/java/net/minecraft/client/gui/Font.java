// Stand-in for Minecraft 1.20.1: net.minecraft.client.gui.Font.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/** Fixed-width stand-in font: every glyph is 6 pixels wide; '§' format codes take no width. */
public class Font {
    public int m_92895_(String text) {
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00A7') i++;
            else w += 6;
        }
        return w;
    }

    /** The longest prefix of text no wider than maxWidth. */
    public String m_92834_(String text, int maxWidth) {
        int w = 0, i = 0;
        for (; i < text.length(); i++) {
            if (text.charAt(i) == '\u00A7') { i++; continue; }
            if (w + 6 > maxWidth) break;
            w += 6;
        }
        return text.substring(0, Math.min(i, text.length()));
    }

    /** Word-wraps the text into lines no wider than maxWidth (a single over-long word is cut). */
    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
        List<FormattedCharSequence> out = new ArrayList<>();
        for (String para : text.getString().split("\n", -1)) {
            String line = "";
            for (String word : para.split(" ")) {
                String next = line.isEmpty() ? word : line + " " + word;
                if (m_92895_(next) <= maxWidth || line.isEmpty() && word.isEmpty()) { line = next; continue; }
                if (!line.isEmpty()) out.add(line(line));
                line = word;
                while (m_92895_(line) > maxWidth && maxWidth >= 6) {
                    String cut = m_92834_(line, maxWidth);
                    out.add(line(cut));
                    line = line.substring(cut.length());
                }
            }
            out.add(line(line));
        }
        return out;
    }

    private static FormattedCharSequence line(String s) {
        return new FormattedCharSequence() {
            @Override public String toString() { return s; }
        };
    }
}
