/*
 * Integer codes for kinds of service point. Service.type holds one of these codes, and
 * ServiceLegend maps each code to a map icon and a legend title.
 */
package eu.zalvania.almedalenjustnu.Models.Enums;

public class ServiceType {

    public static final int Unknown = 0;
    public static final int Misc = 1;
    public static final int Parking = 2;
    public static final int BikeParking = 3;
    public static final int HCParkering = 4;
    public static final int CityTrafik = 5;
    public static final int AirportTrafik = 6;
    public static final int CountryTrafik = 7;
    public static final int Taxi = 8;
    public static final int Info = 9;
    public static final int WC = 10;
    public static final int RWC = 11;
    public static final int ATM = 12;
    public static final int Recycle = 14;
    public static final int Restaurant = 21;
    /**
     * The codes are declared out of numeric order; 13 and 15 appear here, so each number from 0 to
     * 21 is used exactly once.
     */
    public static final int K = 13;
    public static final int V = 15;
    public static final int Meetingpoint = 16;
    public static final int Press = 17;
    public static final int Medic = 18;
    public static final int CPR = 19;
    public static final int Magazines = 20;
}
