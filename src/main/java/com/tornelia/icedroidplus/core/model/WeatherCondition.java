/*
 * Maps weather description strings to weather icon drawable ids. iconForDescription searches the
 * constants in declaration order, compares descriptions as whole strings while ignoring case, and
 * returns the icon of the first match. Many descriptions share one icon, so an icon id cannot be
 * mapped back to a single description.
 */
package com.tornelia.icedroidplus.core.model;

import com.tornelia.icedroidplus.core.DrawableResources;

public enum WeatherCondition 
{
/**
 * For example SNOW, FLURRIES, ICE_PELLETS and BLOWING_SNOW all use weather_snow; only the
 * description text tells these constants apart.
 */
CHANCE_OF_FLURRIES ("Chance of Flurries", DrawableResources.weather_snow),
CHANCE_OF_RAIN ("Chance of Rain", DrawableResources.weather_partlyrain),
CHANCE_OF_FREEZING_RAIN ("Chance of Freezing Rain", DrawableResources.weather_rain),
CHANCE_OF_SLEET ("Chance of Sleet", DrawableResources.weather_snow),
CHANCE_OF_SNOW ("Chance of Snow", DrawableResources.weather_snow),
CHANCE_OF_THUNDERSTORMS ("Chance of Thunderstorms", DrawableResources.weather_tstorm),
CHANCE_OF_A_THUNDERSTORM ("Chance of a Thunderstorm", DrawableResources.weather_tstorm),
/**
 * CLEAR and SUNNY are the only constants with the sunny icon.
 */
CLEAR ("Clear", DrawableResources.weather_sunny),
CLOUDY ("Cloudy", DrawableResources.weather_cloudy),
DRIZZLE ("Drizzle", DrawableResources.weather_partlyrain),
FLURRIES ("Flurries", DrawableResources.weather_snow),
FOG ("Fog", DrawableResources.weather_cloudy),
HAZE ("Haze", DrawableResources.weather_cloudy),
ICE_CRYSTALS ("Ice Crystals", DrawableResources.weather_snow),
ICE_PELLETS ("Ice Pellets", DrawableResources.weather_snow),
MOSTLY_CLOUDY ("Mostly Cloudy", DrawableResources.weather_partlycloudy),
MOSTLY_SUNNY ("Mostly Sunny", DrawableResources.weather_partlysunny),
PARTLY_CLOUDY ("Partly Cloudy", DrawableResources.weather_partlycloudy),
PARTLY_SUNNY ("Partly Sunny", DrawableResources.weather_partlysunny),
FREEZING_RAIN ("Freezing Rain", DrawableResources.weather_rain),
RAIN ("Rain", DrawableResources.weather_rain),
SLEET ("Sleet", DrawableResources.weather_rain),
SNOW ("Snow", DrawableResources.weather_snow),
SUNNY ("Sunny", DrawableResources.weather_sunny),
THUNDERSTORMS ("Thunderstorms", DrawableResources.weather_tstorm),
/**
 * Singular and plural forms are separate constants with separate descriptions, so Thunderstorm
 * never matches THUNDERSTORMS, although both give the same storm icon.
 */
THUNDERSTORM ("Thunderstorm", DrawableResources.weather_tstorm),
OVERCAST ("Overcast", DrawableResources.weather_cloudy),
SCATTERED_CLOUDS ("Scattered Clouds", DrawableResources.weather_partlysunny),
SNOW_GRAINS ("Snow Grains", DrawableResources.weather_snow),
HAIL ("Hail", DrawableResources.weather_rain),
MIST ("Mist", DrawableResources.weather_partlyrain),
FOG_PATCHES ("Fog Patches", DrawableResources.weather_cloudy),
SMOKE ("Smoke", DrawableResources.weather_cloudy),
VOLCANIC_ASH ("Volcanic Ash", DrawableResources.weather_cloudy),
WIDESPREAD_DUST ("Widespread Dust", DrawableResources.weather_cloudy),
 /**
  * All the dust, sand, smoke, fog and haze types share the cloudy icon.
  */
 SAND ("Sand", DrawableResources.weather_cloudy),
SPRAY ("Spray", DrawableResources.weather_cloudy),
 DUST_WHIRLS ("Dust Whirls", DrawableResources.weather_cloudy),
SANDSTORM ("Sandstorm", DrawableResources.weather_cloudy),
LOW_DRIFTING_SNOW ("Low Drifting Snow", DrawableResources.weather_snow),
LOW_DRIFTING_WIDESPREAD_DUST ("Low Drifting Widespread Dust", DrawableResources.weather_cloudy),
 LOW_DRIFTING_SAND ("Low Drifting Sand", DrawableResources.weather_cloudy),
 BLOWING_SNOW ("Blowing Snow", DrawableResources.weather_snow),
BLOWING_WIDESPREAD_DUST ("Blowing Widespread Dust", DrawableResources.weather_cloudy),
BLOWING_SAND ("Blowing Sand", DrawableResources.weather_cloudy),
RAIN_MIST ("Rain Mist", DrawableResources.weather_partlyrain),
RAIN_SHOWERS ("Rain Showers", DrawableResources.weather_rain),
SNOW_SHOWERS ("Snow Showers", DrawableResources.weather_snow),
SNOW_BLOWING_SNOW_MIST ("Snow Blowing Snow Mist", DrawableResources.weather_snow),
ICE_PELLET_SHOWERS ("Ice Pellet Showers", DrawableResources.weather_snow),
 HAIL_SHOWERS ("Hail Showers", DrawableResources.weather_snow),
 SMALL_HAIL_SHOWERS ("Small Hail Showers", DrawableResources.weather_rain),
/**
 * weather_tstormrain is used only by THUNDERSTORMS_AND_RAIN and FUNNEL_CLOUD.
 */
THUNDERSTORMS_AND_RAIN ("Thunderstorms and Rain", DrawableResources.weather_tstormrain),
THUNDERSTORMS_AND_SNOW ("Thunderstorms and Snow", DrawableResources.weather_snow),
THUNDERSTORMS_AND_ICE_PELLETS ("Thunderstorms and Ice Pellets", DrawableResources.weather_snow),
 THUNDERSTORMS_WITH_HAIL ("Thunderstorms with Hail", DrawableResources.weather_tstorm),
THUNDERSTORMS_WITH_SMALL_HAIL ("Thunderstorms with Small Hail", DrawableResources.weather_tstorm),
FREEZING_DRIZZLE ("Freezing Drizzle", DrawableResources.weather_rain),
FREEZING_FOG ("Freezing Fog", DrawableResources.weather_cloudy),
 PATCHES_OF_FOG ("Patches of Fog", DrawableResources.weather_cloudy),
SHALLOW_FOG ("Shallow Fog", DrawableResources.weather_cloudy),
 PARTIAL_FOG ("Partial Fog", DrawableResources.weather_cloudy),
SMALL_HAIL ("Small Hail", DrawableResources.weather_cloudy),
SQUALS ("Squals", DrawableResources.weather_rain),
FUNNEL_CLOUD ("Funnel Cloud", DrawableResources.weather_tstormrain);

    private String description;
    /**
     * Holds an int drawable id read from DrawableResources when the enum is initialized; it is
     * returned as is, with no checks.
     */
    private int iconResId;

    private WeatherCondition(String description, int iconResId)
    {
        this.description=description;
        this.iconResId=iconResId;
        return;
    }

    public int getIconResId()
    {
        return this.iconResId;
    }

    public String getDescription()
    {
        return this.description;
    }

    // Unknown or missing descriptions fall back to the partly cloudy icon
    public static int iconForDescription(String description)
    {
        if (description!=null)
        {
            for (WeatherCondition condition : WeatherCondition.values())
            {
                // Matches only the whole string, ignoring case: rain matches RAIN, but light rain,
                // or Rain with a trailing space, matches nothing. No two descriptions are equal,
                // so at most one constant can match.
                if (condition.getDescription().equalsIgnoreCase(description))
                {
                    return condition.getIconResId();
                }
            }
        }
        return DrawableResources.weather_partlycloudy;
    }

}
