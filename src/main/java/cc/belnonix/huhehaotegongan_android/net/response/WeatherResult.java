/*
 * Mirrors the nesting of the weather reply. The reply holds a list of results, each a city name
 * with a list of daily entries, and each entry gives a date and a temperature as text.
 */
package cc.belnonix.huhehaotegongan_android.net.response;

import java.util.List;

/**
 * The weather reply: per city, the weather of the coming days.
 */
public class WeatherResult {
    /**
     * These fields are never initialized here, so any of the lists stays null when it has not been
     * set, and callers should check before indexing.
     */
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String currentCity;
        private List<WeatherDataBean> weather_data;

        public String getCurrentCity() {
            return currentCity;
        }

        public List<WeatherDataBean> getWeather_data() {
            return weather_data;
        }

        public static class WeatherDataBean {
            private String date;
            private String temperature;

            public String getDate() {
                return date;
            }

            public String getTemperature() {
                return temperature;
            }
        }
    }
}
