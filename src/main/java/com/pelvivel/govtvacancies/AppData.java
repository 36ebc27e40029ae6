/*
 * Holds app-wide state in static fields that screens, adapters and tasks share: the category
 * lists, the cached, update and alert rows, the search and category selections, the paging
 * counters and the service address.
 */
package com.pelvivel.govtvacancies;

import java.util.ArrayList;
import java.util.List;

public class AppData
{

    public AppData()
    {
    }

    public static List categoryImages;
    public static List categoryNames;
    public static List categoryCounts;
    protected static ArrayList cachedItems;
    protected static ArrayList updateItems;
    protected static ArrayList alertItems;
    protected static String searchText;
    protected static String selectedCategory;
    /**
     * Pages count from 1, and UpdatesScrollListener raises updatesPage before each further load.
     */
    protected static int alertsPage = 1;
    protected static int updatesPage = 1;
    protected static String apiUrl = "http://jobsfeed.example/jobsapp/get_ad.php";
    /**
     * Starts with the same value as apiUrl.
     */
    protected static String adBannerKey = apiUrl;
}
