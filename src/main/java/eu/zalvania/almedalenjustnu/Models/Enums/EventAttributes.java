/*
 * Every value except None is a distinct power of two, so attributes can be OR-ed into one int and
 * tested with a bitwise AND; for example, LiveStreaming | FoodServed gives 3.
 */
package eu.zalvania.almedalenjustnu.Models.Enums;

public class EventAttributes {

    public static final int None = 0;
    public static final int LiveStreaming = 1;
    public static final int FoodServed = 2;
    public static final int EcoLAbel = 4;
    public static final int AccessibleLocation = 8;
    public static final int HearingAid = 16;
    public static final int AccessibleToilet = 256;
    public static final int SignLanguage = 128;
    public static final int SpecialDiet = 64;
    public static final int AudioDescription = 512;
    public static final int Textet = 1024;
}
