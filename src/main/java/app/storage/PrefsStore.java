package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.beingyi.sckit.shell.stringencryptionv3.NativeBridge;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dramevo.TBRsmart.models.AppInfoModel;
import com.dramevo.TBRsmart.models.CategoryModel;
import com.dramevo.TBRsmart.models.EpisodeModel;
import com.dramevo.TBRsmart.models.LanguageModel;
import com.dramevo.TBRsmart.models.LoginModel;
import com.dramevo.TBRsmart.models.ResumeModel;
import com.dramevo.TBRsmart.models.ResumeSeriesModel;
import com.dramevo.TBRsmart.models.SubTitleUserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes app settings and cached lists in SharedPreferences,
 * storing models and lists as JSON.
 */
public final class PrefsStore {

    public SharedPreferences prefs;
    public Gson gson = new Gson();

    public PrefsStore(Context context) {
        this.prefs = context.getSharedPreferences(NativeBridge.decrypt(new byte[]{}), Context.MODE_PRIVATE);
    }

    public void setAuthToken(String token) {
        prefs.edit().putString(NativeBridge.decrypt(new byte[]{}), token).apply();
    }

    public String getAuthToken() {
        try {
            String val = prefs.getString(NativeBridge.decrypt(new byte[]{}), "");
            return (val == null || val.isEmpty()) ? null : val;
        } catch (Exception e) {
            return null;
        }
    }

    public void setSessionId(String id) {
        prefs.edit().putString(NativeBridge.decrypt(new byte[]{}), id).apply();
    }

    public String getSessionId() {
        try {
            String val = prefs.getString(NativeBridge.decrypt(new byte[]{}), "");
            return val == null ? "" : val;
        } catch (Exception e) {
            return "";
        }
    }

    public LoginModel getLoginInfo() {
        try {
            String json = prefs.getString(NativeBridge.decrypt(new byte[]{}), "");
            if (json != null && !json.isEmpty()) return gson.fromJson(json, LoginModel.class);
        } catch (Exception e) {}
        return null;
    }

    public void setAccountName(String name) {
        prefs.edit().putString(NativeBridge.decrypt(new byte[]{}), name).apply();
    }

    public String getAccountName() {
        String fallback = NativeBridge.decrypt(new byte[]{});
        try {
            String val = prefs.getString(NativeBridge.decrypt(new byte[]{}), fallback);
            return (val == null || val.isEmpty()) ? fallback : val;
        } catch (Exception e) {
            return fallback;
        }
    }

    public void setDeviceId(String id) {
        prefs.edit().putString(NativeBridge.decrypt(new byte[]{}), id).apply();
    }

    public String getDeviceId() {
        try {
            String val = prefs.getString(NativeBridge.decrypt(new byte[]{}), "");
            return val == null ? "" : val;
        } catch (Exception e) {
            return "";
        }
    }

    // ---- Cached Lists ----

    public void saveCategoryCache(List<CategoryModel> list) {
        prefs.edit().putString(NativeBridge.decrypt(new byte[]{}), gson.toJson(list)).apply();
    }

    public List<CategoryModel> getCategories() {
        try {
            String json = prefs.getString(NativeBridge.decrypt(new byte[]{}), "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<CategoryModel>>() {}.b);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public void saveCategoryFavorites(List<CategoryModel> list) {
        prefs.edit().putString(NativeBridge.decrypt(new byte[]{}), gson.toJson(list)).apply();
    }

    public List<CategoryModel> getCategoryFavorites() {
        try {
            String json = prefs.getString(NativeBridge.decrypt(new byte[]{}), "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<CategoryModel>>() {}.b);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public void saveCategoryDownloads(List<CategoryModel> list) {
        prefs.edit().putString(NativeBridge.decrypt(new byte[]{}), gson.toJson(list)).apply();
    }

    public List<CategoryModel> getCategoryDownloads() {
        try {
            String json = prefs.getString(NativeBridge.decrypt(new byte[]{}), "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<CategoryModel>>() {}.b);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public void saveResumeList(List<ResumeModel> list) {
        String key = NativeBridge.decrypt(new byte[]{}) + getUserSuffix();
        SharedPreferences.Editor editor = prefs.edit().putString(key, gson.toJson(list));
        editor.apply();
        editor.commit();
    }

    public List<ResumeModel> getResumeList() {
        try {
            String key = NativeBridge.decrypt(new byte[]{}) + getUserSuffix();
            String json = prefs.getString(key, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<ResumeModel>>() {}.b);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public void saveResumeHistory(List<ResumeModel> list) {
        String key = NativeBridge.decrypt(new byte[]{}) + getUserSuffix();
        SharedPreferences.Editor editor = prefs.edit().putString(key, gson.toJson(list));
        editor.apply();
        editor.commit();
    }

    public List<ResumeModel> getResumeHistory() {
        try {
            String key = NativeBridge.decrypt(new byte[]{}) + getUserSuffix();
            String json = prefs.getString(key, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<ResumeModel>>() {}.b);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public void saveResumeSeriesList(List<ResumeSeriesModel> list) {
        String key = NativeBridge.decrypt(new byte[]{}) + getUserSuffix();
        prefs.edit().putString(key, gson.toJson(list)).apply();
    }

    public List<ResumeSeriesModel> getResumeSeriesList() {
        try {
            String key = NativeBridge.decrypt(new byte[]{}) + getUserSuffix();
            String json = prefs.getString(key, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<ResumeSeriesModel>>() {}.b);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public List<String> getFilterTags() {
        try {
            String key = NativeBridge.decrypt(new byte[]{}) + getUserSuffix();
            String json = prefs.getString(key, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<String>>() {}.b);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public void saveStringListForKey(String key, List<String> list) {
        String fullKey = key + getUserSuffix();
        SharedPreferences.Editor editor = prefs.edit().putString(fullKey, gson.toJson(list));
        editor.apply();
        editor.commit();
    }

    public List<String> getStringListForKey(String key) {
        try {
            String fullKey = key + getUserSuffix();
            String json = prefs.getString(fullKey, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<String>>() {}.b);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public List<EpisodeModel> getEpisodes() {
        try {
            String json = prefs.getString(NativeBridge.decrypt(new byte[]{}), "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<EpisodeModel>>() {}.b);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public List<LanguageModel> getLanguages() {
        try {
            String json = prefs.getString(NativeBridge.decrypt(new byte[]{}), "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<LanguageModel>>() {}.b);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    // ---- String lists (keys suffixed with getUserSuffix()) ----

    public void saveStringList(List<String> list) {
        String key = NativeBridge.decrypt(new byte[]{}) + getUserSuffix();
        SharedPreferences.Editor editor = prefs.edit().putString(key, gson.toJson(list));
        editor.apply();
        editor.commit();
    }

    public List<String> getStringList() {
        try {
            String key = NativeBridge.decrypt(new byte[]{}) + getUserSuffix();
            String json = prefs.getString(key, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<String>>() {}.b);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public void saveStringListCache(List<String> list) {
        String key = NativeBridge.decrypt(new byte[]{}) + getUserSuffix();
        prefs.edit().putString(key, gson.toJson(list)).apply();
    }

    public List<String> getStringListCache() {
        try {
            String key = NativeBridge.decrypt(new byte[]{}) + getUserSuffix();
            String json = prefs.getString(key, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<String>>() {}.b);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public List<String> getSelectedItems() {
        try {
            String key = NativeBridge.decrypt(new byte[]{}) + getUserSuffix();
            String json = prefs.getString(key, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<String>>() {}.b);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public void saveHiddenItems(List<String> list) {
        String key = NativeBridge.decrypt(new byte[]{}) + getUserSuffix();
        prefs.edit().putString(key, gson.toJson(list)).apply();
    }

    public List<String> getHiddenItems() {
        try {
            String key = NativeBridge.decrypt(new byte[]{}) + getUserSuffix();
            String json = prefs.getString(key, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<String>>() {}.b);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public void savePinnedItems(List<String> list) {
        String key = NativeBridge.decrypt(new byte[]{}) + getUserSuffix();
        prefs.edit().putString(key, gson.toJson(list)).apply();
    }

    public List<String> getPinnedItems() {
        try {
            String key = NativeBridge.decrypt(new byte[]{}) + getUserSuffix();
            String json = prefs.getString(key, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<String>>() {}.b);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public List<String> getSubtitleLanguages() {
        try {
            String key = NativeBridge.decrypt(new byte[]{}) + getUserSuffix();
            String json = prefs.getString(key, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<String>>() {}.b);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public void saveRecentSearches(List<String> list) {
        String key = NativeBridge.decrypt(new byte[]{}) + getUserSuffix();
        prefs.edit().putString(key, gson.toJson(list)).apply();
    }

    public List<String> getRecentSearches() {
        try {
            String key = NativeBridge.decrypt(new byte[]{}) + getUserSuffix();
            String json = prefs.getString(key, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<String>>() {}.b);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public void setCountValue(int count) {
        String key = NativeBridge.decrypt(new byte[]{}) + getUserSuffix();
        prefs.edit().putInt(key, count).apply();
    }

    public void setIndexValue(int index) {
        String key = NativeBridge.decrypt(new byte[]{}) + getUserSuffix();
        prefs.edit().putInt(key, index).apply();
    }

    public int getVersionCode() {
        try {
            String key = NativeBridge.decrypt(new byte[]{}) + getUserSuffix();
            return prefs.getInt(key, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public void removeKey(String key) {
        SharedPreferences.Editor edit = prefs.edit();
        String fullKey = key + getUserSuffix();
        edit.remove(fullKey);
        edit.commit();
    }

    public void saveSubtitleUser(SubTitleUserModel info) {
        prefs.edit().putString(NativeBridge.decrypt(new byte[]{}), gson.toJson(info)).apply();
    }

    public void setSubtitleEnabled(boolean enabled) {
        prefs.edit().putBoolean(NativeBridge.decrypt(new byte[]{}), enabled).apply();
    }

    public boolean isSubtitleEnabled() {
        try {
            return prefs.getBoolean(NativeBridge.decrypt(new byte[]{}), true);
        } catch (Exception e) {
            return true;
        }
    }

    public void setAutoPlayEnabled(boolean enabled) {
        prefs.edit().putBoolean(NativeBridge.decrypt(new byte[]{}), enabled).apply();
    }

    public boolean isAutoPlayEnabled() {
        try {
            return prefs.getBoolean(NativeBridge.decrypt(new byte[]{}), false);
        } catch (Exception e) {
            return false;
        }
    }

    public void setPlayerLocked(boolean locked) {
        prefs.edit().putBoolean(NativeBridge.decrypt(new byte[]{}), locked).apply();
    }

    public boolean isPlayerLocked() {
        try {
            return prefs.getBoolean(NativeBridge.decrypt(new byte[]{}), false);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isDarkMode() {
        try {
            return prefs.getBoolean(NativeBridge.decrypt(new byte[]{}), false);
        } catch (Exception e) {
            return false;
        }
    }

    public String getStreamUrl() {
        try {
            String val = prefs.getString(NativeBridge.decrypt(new byte[]{}), "");
            return (val == null || val.isEmpty()) ? null : val;
        } catch (Exception e) {
            return null;
        }
    }

    public void setLastSyncTime(long time) {
        prefs.edit().putLong(NativeBridge.decrypt(new byte[]{}), time).apply();
    }

    public long getLastSyncTime() {
        return prefs.getLong(NativeBridge.decrypt(new byte[]{}), 0);
    }

    public String getLastSearchQuery() {
        try {
            return prefs.getString(NativeBridge.decrypt(new byte[]{}), "");
        } catch (Exception e) {
            return "";
        }
    }

    public void setSortOrder(int order) {
        prefs.edit().putInt(NativeBridge.decrypt(new byte[]{}), order).apply();
    }

    public int getSortOrder() {
        return prefs.getInt(NativeBridge.decrypt(new byte[]{}), 0);
    }

    public int getFontSize() {
        try {
            return prefs.getInt(NativeBridge.decrypt(new byte[]{}), 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean isVibrationEnabled() {
        try {
            return prefs.getBoolean(NativeBridge.decrypt(new byte[]{}), false);
        } catch (Exception e) {
            return false;
        }
    }

    public String getLocale() {
        String fallback = NativeBridge.decrypt(new byte[]{});
        try {
            return prefs.getString(NativeBridge.decrypt(new byte[]{}), fallback);
        } catch (Exception e) {
            return fallback;
        }
    }

    public String getRegion() {
        String fallback = NativeBridge.decrypt(new byte[]{});
        try {
            return prefs.getString(NativeBridge.decrypt(new byte[]{}), fallback);
        } catch (Exception e) {
            return fallback;
        }
    }

    public String getThemeName() {
        String fallback = NativeBridge.decrypt(new byte[]{});
        try {
            String val = prefs.getString(NativeBridge.decrypt(new byte[]{}), "");
            return (val == null || val.isEmpty()) ? fallback : val;
        } catch (Exception e) {
            return fallback;
        }
    }

    public String getPreferredValue() {
        String fallback = NativeBridge.decrypt(new byte[]{});
        try {
            String val = prefs.getString(NativeBridge.decrypt(new byte[]{}), "");
            return (val == null || val.isEmpty()) ? fallback : val;
        } catch (Exception e) {
            return fallback;
        }
    }

    public void saveAppInfo(AppInfoModel info) {
        SharedPreferences.Editor editor = prefs.edit().putString(NativeBridge.decrypt(new byte[]{}), gson.toJson(info));
        editor.apply();
        editor.commit();
    }

    public AppInfoModel getAppInfo() {
        try {
            String json = prefs.getString(NativeBridge.decrypt(new byte[]{}), "");
            if (json == null || json.isEmpty()) return null;
            return gson.fromJson(json, AppInfoModel.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getCountryCode() {
        try {
            String val = prefs.getString(NativeBridge.decrypt(new byte[]{}), "");
            return val == null ? "" : val;
        } catch (Exception e) {
            return "";
        }
    }

    public int getRefreshInterval() {
        return prefs.getInt(NativeBridge.decrypt(new byte[]{}), 1);
    }

    public int getStartupCount() {
        try {
            return prefs.getInt(NativeBridge.decrypt(new byte[]{}), 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public int getPageIndex() {
        try {
            String key = NativeBridge.decrypt(new byte[]{}) + getUserSuffix();
            return prefs.getInt(key, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    // Stored value appended to many of the keys in this class.
    public String getUserSuffix() {
        try {
            String val = prefs.getString(NativeBridge.decrypt(new byte[]{}), "");
            return val == null ? "" : val;
        } catch (Exception e) {
            return "";
        }
    }

    public String getUpdateUrl() {
        try {
            String val = prefs.getString(NativeBridge.decrypt(new byte[]{}), "");
            return (val == null || val.isEmpty()) ? null : val;
        } catch (Exception e) {
            return null;
        }
    }
}
