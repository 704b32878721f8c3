/*
 * Overrides the three primary colours of Swing's default Metal theme: the first two become a full
 * orange, the third a lighter tint of it, and the theme gets its own name.
 */
package ZendeDor;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/** The Metal theme of the window, in its own orange. */
public class AgentOrange extends DefaultMetalTheme {
    private static final ColorUIResource orange = new ColorUIResource(255, 127, 0);
    /**
     * Each channel lies about halfway from the orange to white: (127+255)/2 = 191 and (0+255)/2 ≈
     * 128.
     */
    private static final ColorUIResource lightorange = new ColorUIResource(255, 191, 128);

    public String getName() { return "AgentOrange"; }

    protected ColorUIResource getPrimary1() { return orange; }
    protected ColorUIResource getPrimary2() { return orange; }
    protected ColorUIResource getPrimary3() { return lightorange; }
}
