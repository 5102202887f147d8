/*
 * Plain holder for the settings RateActivity reads from shared preferences: ad network and unit
 * id, several counters and thresholds, action and promo-type strings, and a developer id. Fields
 * are public and also reached through getter and setter pairs that store and return values
 * unchanged, with no checks, so nulls from missing preferences pass straight through.
 */
package com.TelmeFen.nature.dove.birds.beautiful.background.wallpapers;

public class PrefsData
{
    public String adNetwork;
    public String adUnitId;
    public long launchCount;
    public long ratedCount;
    public long youthCount;
    public long threshold;
    public long showThreshold;
    /**
     * RateActivity compares this with "RATE" and "AD" to choose the button layout and whether an
     * ad may load.
     */
    public String action;
    /**
     * Lowercased and compared with "both" and "publisher" when choosing where the rate button
     * leads.
     */
    public String promoType;
    public String spareText;
    /**
     * RateActivity builds the developer-page link from the same preference read directly, not from
     * this field.
     */
    public String developerId;

    public PrefsData()
    {
    }

    public String getAdNetwork()
    {
        return adNetwork;
    }

    public void setAdNetwork(String s)
    {
        adNetwork = s;
    }

    public String getAdUnitId()
    {
        return adUnitId;
    }

    public void setAdUnitId(String s)
    {
        adUnitId = s;
    }

    public long getLaunchCount()
    {
        return launchCount;
    }

    public void setLaunchCount(long l)
    {
        launchCount = l;
    }

    public long getRatedCount()
    {
        return ratedCount;
    }

    public void setRatedCount(long l)
    {
        ratedCount = l;
    }

    public long getYouthCount()
    {
        return youthCount;
    }

    public void setYouthCount(long l)
    {
        youthCount = l;
    }

    public long getThreshold()
    {
        return threshold;
    }

    public void setThreshold(long l)
    {
        threshold = l;
    }

    public long getShowThreshold()
    {
        return showThreshold;
    }

    public void setShowThreshold(long l)
    {
        showThreshold = l;
    }

    public String getAction()
    {
        return action;
    }

    public void setAction(String s)
    {
        action = s;
    }

    public String getPromoType()
    {
        return promoType;
    }

    public void setPromoType(String s)
    {
        promoType = s;
    }

    public String getSpareText()
    {
        return spareText;
    }

    public void setSpareText(String s)
    {
        spareText = s;
    }

    public String getDeveloperId()
    {
        return developerId;
    }

    public void setDeveloperId(String s)
    {
        developerId = s;
    }
}
