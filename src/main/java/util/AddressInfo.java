package util;

/**
 * A named place and its latitude and longitude, used to search for saloons near it.
 */
public class AddressInfo {

    private String name;
    private double lat;
    private double lng;

    public AddressInfo(String name, double lat, double lng) {
        this.name = name;
        this.lat = lat;
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
