/*
 * Only a container: WeatherItem keeps every value as text, with no parsing or checks.
 */
package unnamed;

/** One day of the simple home's three-day forecast: date (MM-dd), high and low, and icon code. */
public final class ForecastData {
    public static final class WeatherItem {
        public String date;
        public String high;
        public String low;
        public String icon;
    }
}
