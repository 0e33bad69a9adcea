/*
 * Bit-flag helpers over int masks.
 */
package eu.zalvania.almedalenjustnu.Helpers;

public class Utils {

    public static boolean hasFlag(int flagSet, int flag) {
        // True only when every bit of flag is set, so hasFlag(0b101, 0b110) is false; a zero flag
        // always gives true.
        return (flagSet & flag) == flag;
    }

    public static int toggleFlag(int flags, int flag, boolean operation) {
        if (flag == 0) {
            return flags;
        }
        // true sets the bits and false clears them, so toggleFlag(0b101, 0b100, false) gives
        // 0b001.
        if (operation) {
            return flags | flag;
        } else {
            return flags & ~flag;
        }
    }
}
