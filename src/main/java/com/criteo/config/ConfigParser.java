/*
 * Turns JSON configuration text into an SdkConfig and publishes it through the static config
 * field. parseConfig reads one object, and parseConfigArray reads an array whose two entries, when
 * there are exactly two, are merged. Both collect the same settings into locals: endpoint, filter,
 * cache period, banner refresh, sync and expiry values from the request, filter, cache, banner and
 * syncsdk sections plus config_expires. Only after all reads succeed do they build a new
 * SdkConfig, so a JSONException leaves the earlier object in place. Neither method depends on the
 * other, and whichever parse finishes last decides what config holds.
 */
package com.criteo.config;

import android.text.TextUtils;

import com.criteo.model.SdkConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser {

  /**
   * Stays null until the first parse gets through its JSON reads. Each later parse that does so
   * replaces it with a fresh SdkConfig instead of changing the old one.
   */
  public static SdkConfig config;

  /**
   * Null or empty text returns at once and leaves config untouched. An empty array makes
   * getJSONObject(0) throw, and that exception is caught and printed, so config is kept in that
   * case too.
   */
  public static void parseConfigArray(String configArrayText){
    try {      
      if(!TextUtils.isEmpty(configArrayText))
      {
        JSONArray jsonArray = new JSONArray(configArrayText);
        int arraylenght = jsonArray.length();

        // Defaults for keys that no entry sets: null for text settings and false for flags.
        // SdkConfig receives these values unchanged.
        String requesterEndpoint = null;
        boolean isFilterEnabled = false;
        String tryMaxRequests = null;
        String unknownPausePeriod = null;
        String cachePeriod = null;
        boolean isAutoRefrshBannerEnabled = false;
        String autoRefreshPeriod = null;
        boolean isSyncEnabled = false;
        String integrationId = null;
        String configExpires = null;


        // With exactly two entries, both are read in order into the same locals, so a key in the
        // second wins and a key found only in the first survives. Example: a first entry of
        // {"filter":{"enabled":true,"try_max_requests":"3"}} and a second of
        // {"filter":{"enabled":false}} give filter false and try_max_requests "3".
        if (arraylenght==2){
          JSONObject configJson = jsonArray.getJSONObject(0);
          if (configJson.has("request")){ 
            // Each section is fetched as text and parsed again into its own object. A section
            // value that does not parse as an object throws JSONException and aborts the whole
            // call.
            String jsonRequestsString = configJson.getString("request");
            JSONObject jsonRequest = new JSONObject(jsonRequestsString);
            if (jsonRequest!=null && jsonRequest.has("endpoint")){
              requesterEndpoint = jsonRequest.getString("endpoint");            
            }
          }     
          if (configJson.has("filter"))
          { 
            String jsonFilterString = configJson.getString("filter");
            JSONObject jsonFilter = new JSONObject(jsonFilterString);
            if (jsonFilter!=null)
            {
              if (jsonFilter.has("enabled"))
              {
                // getBoolean throws JSONException for a value it cannot read as a boolean, which
                // also ends the parse with config unchanged.
                isFilterEnabled = jsonFilter.getBoolean("enabled");
              }
              if (jsonFilter.has("try_max_requests"))
              {
                tryMaxRequests = jsonFilter.getString("try_max_requests");
              }
              if (jsonFilter.has("unknown_pause_period"))
              {
                unknownPausePeriod = jsonFilter.getString("unknown_pause_period");
              }              
            }
          }    

          if (configJson.has("cache"))
          { 
            String jsonCacheString = configJson.getString("cache");
            JSONObject jsonCache = new JSONObject(jsonCacheString);
            // Once cache is present, raw_creative_cache is required, because getJSONObject throws
            // when it is missing. A missing cache_period gives an empty string from optString, not
            // null.
            JSONObject jsonRawCreativeCache = jsonCache.getJSONObject("raw_creative_cache");
            cachePeriod = jsonRawCreativeCache.optString("cache_period");                
          }

          if (configJson.has("banner"))
          { 
            String jsonRefreshString = configJson.getString("banner");
            JSONObject jsonRefresh = new JSONObject(jsonRefreshString);
            if (jsonRefresh!=null)
            {
              if (jsonRefresh.has("autorefresh"))
              {
                isAutoRefrshBannerEnabled = jsonRefresh.getBoolean("autorefresh");
              }
              if (jsonRefresh.has("autorefresh_period"))
              {
                autoRefreshPeriod = jsonRefresh.getString("autorefresh_period");
              }
            }
          }


          if (configJson.has("syncsdk"))
          { 
            String jsonSdk = configJson.getString("syncsdk");                
            JSONObject jsonSyncSdk = new JSONObject(jsonSdk);
            if (jsonSyncSdk!=null)
            {
              if (jsonSyncSdk.has("enabled"))
              {
                isSyncEnabled = jsonSyncSdk.getBoolean("enabled");
              }

              if (jsonSyncSdk.has("integrationid"))
              {
                integrationId = jsonSyncSdk.getString("integrationid");
              }
            }
          }

          // config_expires sits at the top level of the entry, not inside a section.
          if (configJson.has("config_expires"))
          {
            configExpires = configJson.getString("config_expires");
          }

          // values present in the second entry override those of the first
          configJson = jsonArray.getJSONObject(1);

          if (configJson.has("request")){ 
            String jsonRequestsString = configJson.getString("request");
            JSONObject jsonRequest = new JSONObject(jsonRequestsString);
            if (jsonRequest!=null && jsonRequest.has("endpoint")){
              requesterEndpoint = jsonRequest.getString("endpoint");            
            }
          }     
          if (configJson.has("filter"))
          { 
            String jsonFilterString = configJson.getString("filter");
            JSONObject jsonFilter = new JSONObject(jsonFilterString);
            if (jsonFilter!=null)
            {
              if (jsonFilter.has("enabled"))
              {
                isFilterEnabled = jsonFilter.getBoolean("enabled");
              }
              if (jsonFilter.has("try_max_requests"))
              {
                tryMaxRequests = jsonFilter.getString("try_max_requests");
              }
              if (jsonFilter.has("unknown_pause_period"))
              {
                unknownPausePeriod = jsonFilter.getString("unknown_pause_period");
              }              
            }
          }
          if (configJson.has("cache"))
          { 
            String jsonCacheString = configJson.getString("cache");
            JSONObject jsonCache = new JSONObject(jsonCacheString);
            JSONObject jsonRawCreativeCache = jsonCache.getJSONObject("raw_creative_cache");
            // A cache section in the second entry always overwrites cachePeriod, even without
            // cache_period. In that case it leaves the empty string in place of the first entry's
            // value.
            cachePeriod = jsonRawCreativeCache.optString("cache_period");                
          }

          if (configJson.has("banner"))
          { 
            String jsonRefreshString = configJson.getString("banner");
            JSONObject jsonRefresh = new JSONObject(jsonRefreshString);
            if (jsonRefresh!=null)
            {
              if (jsonRefresh.has("autorefresh"))
              {
                isAutoRefrshBannerEnabled = jsonRefresh.getBoolean("autorefresh");
              }
              if (jsonRefresh.has("autorefresh_period"))
              {
                autoRefreshPeriod = jsonRefresh.getString("autorefresh_period");
              }
            }
          }


          if (configJson.has("syncsdk"))
          { 
            String jsonSdk = configJson.getString("syncsdk");                
            JSONObject jsonSyncSdk = new JSONObject(jsonSdk);
            if (jsonSyncSdk.has("enabled"))
            {
              isSyncEnabled = jsonSyncSdk.getBoolean("enabled");
            }

            if (jsonSyncSdk.has("integrationid"))
            {
              integrationId = jsonSyncSdk.getString("integrationid");
            }
          }



          if (configJson.has("config_expires"))
          {
            configExpires = configJson.getString("config_expires");
          }



        }else
        {
          // any other array length: only the first entry is read

          JSONObject configJson = jsonArray.getJSONObject(0);

          // This branch covers arrays of length one and of three or more; entries after index 0
          // are never read.
          if (configJson.has("request")){

            String jsonRequestsString = configJson.getString("request");
            JSONObject jsonRequest = new JSONObject(jsonRequestsString);
            if (jsonRequest!=null && jsonRequest.has("endpoint")){
              requesterEndpoint = jsonRequest.getString("endpoint");            
            }
          }     
          if (configJson.has("filter"))
          { 
            String jsonFilterString = configJson.getString("filter");
            JSONObject jsonFilter = new JSONObject(jsonFilterString);
            if (jsonFilter!=null)
            {
              if (jsonFilter.has("enabled"))
              {
                isFilterEnabled = jsonFilter.getBoolean("enabled");
              }
              if (jsonFilter.has("try_max_requests"))
              {
                tryMaxRequests = jsonFilter.getString("try_max_requests");
              }
              if (jsonFilter.has("unknown_pause_period"))
              {
                unknownPausePeriod = jsonFilter.getString("unknown_pause_period");
              }              
            }
          }
          if (configJson.has("cache"))
          { 
            String jsonCacheString = configJson.getString("cache");
            JSONObject jsonCache = new JSONObject(jsonCacheString);
            JSONObject jsonRawCreativeCache = jsonCache.getJSONObject("raw_creative_cache");
            if (jsonRawCreativeCache!=null)
            {
              cachePeriod = jsonRawCreativeCache.optString("cache_period");
            }
          }

          if (configJson.has("banner"))
          { 
            String jsonRefreshString = configJson.getString("banner");
            JSONObject jsonRefresh = new JSONObject(jsonRefreshString);
            if (jsonRefresh!=null)
            {
              if (jsonRefresh.has("autorefresh"))
              {
                isAutoRefrshBannerEnabled = jsonRefresh.getBoolean("autorefresh");
              }
              if (jsonRefresh.has("autorefresh_period"))
              {
                autoRefreshPeriod = jsonRefresh.getString("autorefresh_period");
              }
            }
          }

          if (configJson.has("syncsdk"))
          { 
            String jsonSdk = configJson.getString("syncsdk");                
            JSONObject jsonSyncSdk = new JSONObject(jsonSdk);
            if (jsonSyncSdk!=null)
            {
              if (jsonSyncSdk.has("enabled"))
              {
                isSyncEnabled = jsonSyncSdk.getBoolean("enabled");
              }

              if (jsonSyncSdk.has("integrationid"))
              {
                integrationId = jsonSyncSdk.getString("integrationid");
              }
            }
          }

          if (configJson.has("config_expires"))
          {
            configExpires = configJson.getString("config_expires");
          }
        }




        // The object is built only after every read has succeeded, so a JSONException above never
        // publishes a half-filled config.
        config = new SdkConfig();
        config.setEndpoint(requesterEndpoint);
        config.setFilterEnabled(isFilterEnabled);
        // If setTryMaxRequests throws NumberFormatException, it is printed and the remaining
        // setters still run.
        try {
          config.setTryMaxRequests(tryMaxRequests);  
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }          
        config.setUnknownPausePeriod(unknownPausePeriod);
        config.setCachePeriod(cachePeriod);
        config.setAutoRefreshEnabled(isAutoRefrshBannerEnabled);
        config.setAutoRefreshPeriod(autoRefreshPeriod);
        config.setSyncEnabled(isSyncEnabled);
        config.setIntegrationId(integrationId);
        config.setConfigExpires(configExpires); 

      }
    } catch (JSONException e) {

      // JSON errors are only printed: the caller gets no signal, and config keeps whatever it held
      // before.
      e.printStackTrace();
    }
  }

  /**
   * Reads one config object with the same keys and defaults as a single entry of parseConfigArray.
   * There is no empty-text guard, so empty text fails in the JSONObject constructor and is caught
   * as a JSONException.
   */
  public static void parseConfig(String configText){

    try {
      JSONObject configJson = new JSONObject(configText);

      String requesterEndpoint = null;
      boolean isFilterEnabled = false;
      String tryMaxRequests = null;
      String unknownPausePeriod = null;
      String cachePeriod = null;
      boolean isAutoRefrshBannerEnabled = false;
      String autoRefreshPeriod = null;
      boolean isSyncEnabled = false;
      String integrationId = null;
      String configExpires = null;


      if (configJson.has("request")){ 
        String jsonRequestsString = configJson.getString("request");
        JSONObject jsonRequest = new JSONObject(jsonRequestsString);
        if (jsonRequest.has("endpoint")){
          requesterEndpoint = jsonRequest.getString("endpoint");            
        }
        
      }     
      if (configJson.has("filter"))
      { 
        String jsonFilterString = configJson.getString("filter");
        JSONObject jsonFilter = new JSONObject(jsonFilterString);
        if (jsonFilter.has("enabled"))
        {
          isFilterEnabled = jsonFilter.getBoolean("enabled");
        }
        if (jsonFilter.has("try_max_requests"))
        {
          tryMaxRequests = jsonFilter.getString("try_max_requests");
        }
        if (jsonFilter.has("unknown_pause_period"))
        {
          unknownPausePeriod = jsonFilter.getString("unknown_pause_period");
        }
      }
      if (configJson.has("cache"))
      { 
        String jsonCacheString = configJson.getString("cache");
        JSONObject jsonCache = new JSONObject(jsonCacheString);
        // As in the array parser, a cache section without raw_creative_cache throws here and
        // leaves config unchanged.
        JSONObject jsonRawCreativeCache = jsonCache.getJSONObject("raw_creative_cache");
        cachePeriod = jsonRawCreativeCache.optString("cache_period");          
      }

      if (configJson.has("banner"))
      { 
        String jsonRefreshString = configJson.getString("banner");
        JSONObject jsonRefresh = new JSONObject(jsonRefreshString);
        if (jsonRefresh.has("autorefresh"))
        {
          isAutoRefrshBannerEnabled = jsonRefresh.getBoolean("autorefresh");
        }
        if (jsonRefresh.has("autorefresh_period"))
        {
          autoRefreshPeriod = jsonRefresh.getString("autorefresh_period");
        }
      }

      if (configJson.has("syncsdk"))
      { 
        String jsonSdk = configJson.getString("syncsdk");                
        JSONObject jsonSyncSdk = new JSONObject(jsonSdk);
        if (jsonSyncSdk.has("enabled"))
        {
          isSyncEnabled = jsonSyncSdk.getBoolean("enabled");
        }

        if (jsonSyncSdk.has("integrationid"))
        {
          integrationId = jsonSyncSdk.getString("integrationid");
        }
      }

      if (configJson.has("config_expires"))
      {
        configExpires = configJson.getString("config_expires");
      }

      // config is assigned before the setters run, and no catch surrounds setTryMaxRequests here.
      // A NumberFormatException from it therefore reaches the caller with config already pointing
      // at the new object, holding only the endpoint and filter flag.
      config = new SdkConfig();
      config.setEndpoint(requesterEndpoint);
      config.setFilterEnabled(isFilterEnabled);
      config.setTryMaxRequests(tryMaxRequests);            
      config.setUnknownPausePeriod(unknownPausePeriod);
      config.setCachePeriod(cachePeriod);
      config.setAutoRefreshEnabled(isAutoRefrshBannerEnabled);
      config.setAutoRefreshPeriod(autoRefreshPeriod);
      config.setSyncEnabled(isSyncEnabled);
      config.setIntegrationId(integrationId);
      config.setConfigExpires(configExpires); 

    } catch (JSONException e) {
      // Nothing is rethrown, so a failed parse looks the same to the caller as a successful one.
      e.printStackTrace();
    }

  }
}
