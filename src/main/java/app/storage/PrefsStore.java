/*
 * Persists settings, identity strings and cached lists in one private SharedPreferences file. The
 * file name and every fixed key come from NativeBridge.decrypt calls on byte arrays. Scalars use
 * the typed put and get calls, while models and lists become JSON through one shared Gson instance
 * and are parsed back with a TypeToken. Many keys are a base key plus whatever getUserSuffix reads
 * at that moment, so saved data under those keys appears or disappears as the stored suffix
 * changes. Most readers catch exceptions and return a default (null, an empty list, zero, false or
 * a fallback string), so a missing, mistyped or corrupt entry does not reach the caller as an
 * error.
 */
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

    /**
     * The preferences file opened in the constructor; every method reads and writes through it,
     * and each write builds a fresh editor.
     */
    public SharedPreferences prefs;
    /**
     * One Gson instance serves every JSON conversion in the class.
     */
    public Gson gson = new Gson();

    /**
     * MODE_PRIVATE limits the file to this app's user id; Android caches the instance per name, so
     * several PrefsStore objects in one process share the same in-memory map.
     */
    public PrefsStore(Context context) {
        this.prefs = context.getSharedPreferences(NativeBridge.decrypt(new byte[]{116, 98, 114, 95, 112, 114, 101, 102, 115}), Context.MODE_PRIVATE);
    }

    /**
     * apply updates the in-memory map at once and writes to disk in the background; a null token
     * removes the entry, since SharedPreferences treats a null string as a removal.
     */
    public void setAuthToken(String token) {
        prefs.edit().putString(NativeBridge.decrypt(new byte[]{97, 117, 116, 104, 95, 116, 111, 107, 101, 110}), token).apply();
    }

    /**
     * A missing and an empty value both come back as null, so callers need only a null test; a
     * ClassCastException, thrown when the entry holds a non-String, also yields null, unlike
     * getSessionId, which yields "".
     */
    public String getAuthToken() {
        try {
            String val = prefs.getString(NativeBridge.decrypt(new byte[]{97, 117, 116, 104, 95, 116, 111, 107, 101, 110}), "");
            return (val == null || val.isEmpty()) ? null : val;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stored under an unsuffixed key, so the value is shared whatever getUserSuffix returns.
     */
    public void setSessionId(String id) {
        prefs.edit().putString(NativeBridge.decrypt(new byte[]{115, 101, 115, 115, 105, 111, 110, 95, 105, 100}), id).apply();
    }

    /**
     * Returns "" rather than null for a missing value or a read failure, so callers can compare or
     * append it without a null check.
     */
    public String getSessionId() {
        try {
            String val = prefs.getString(NativeBridge.decrypt(new byte[]{115, 101, 115, 115, 105, 111, 110, 95, 105, 100}), "");
            return val == null ? "" : val;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns null when the entry is missing, empty or not valid JSON for LoginModel, and Gson
     * also yields null for the literal JSON text null; the empty catch swallows parse and cast
     * failures alike and falls through to the final return.
     */
    public LoginModel getLoginInfo() {
        try {
            String json = prefs.getString(NativeBridge.decrypt(new byte[]{108, 111, 103, 105, 110, 95, 105, 110, 102, 111}), "");
            if (json != null && !json.isEmpty()) return gson.fromJson(json, LoginModel.class);
        } catch (Exception e) {}
        return null;
    }

    /**
     * No check is made on the name: an empty string is stored as it is, but getAccountName then
     * reports its fallback instead.
     */
    public void setAccountName(String name) {
        prefs.edit().putString(NativeBridge.decrypt(new byte[]{97, 99, 99, 111, 117, 110, 116, 95, 110, 97, 109, 101}), name).apply();
    }

    /**
     * The fallback comes from NativeBridge.decrypt of an empty byte array and is computed before
     * the try so the catch can return it; it is both the getString default and the replacement for
     * a stored empty string.
     */
    public String getAccountName() {
        String fallback = NativeBridge.decrypt(new byte[]{});
        try {
            String val = prefs.getString(NativeBridge.decrypt(new byte[]{97, 99, 99, 111, 117, 110, 116, 95, 110, 97, 109, 101}), fallback);
            return (val == null || val.isEmpty()) ? fallback : val;
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Unsuffixed, like the session id, and read back by getDeviceId with "" as the missing value.
     */
    public void setDeviceId(String id) {
        prefs.edit().putString(NativeBridge.decrypt(new byte[]{100, 101, 118, 105, 99, 101, 95, 105, 100}), id).apply();
    }

    public String getDeviceId() {
        try {
            String val = prefs.getString(NativeBridge.decrypt(new byte[]{100, 101, 118, 105, 99, 101, 95, 105, 100}), "");
            return val == null ? "" : val;
        } catch (Exception e) {
            return "";
        }
    }

    // ---- Cached Lists ----

    public void saveCategoryCache(List<CategoryModel> list) {
        // The whole list becomes one JSON array string that replaces any earlier value; a null
        // list is written as the text null, which getCategories parses back to null rather than to
        // an empty list.
        prefs.edit().putString(NativeBridge.decrypt(new byte[]{115, 101, 114, 105, 101, 115, 95, 99, 97, 116, 101, 103, 111, 114, 105, 101, 115}), gson.toJson(list)).apply();
    }

    /**
     * The anonymous TypeToken subclass keeps the element type that erasure would drop, so Gson
     * builds CategoryModel objects rather than maps; a JSON array of two objects gives a
     * two-element list. Missing, empty or unparsable data gives a new empty ArrayList, and each
     * call returns a fresh list, so edits to it stay local until passed back to saveCategoryCache.
     */
    public List<CategoryModel> getCategories() {
        try {
            String json = prefs.getString(NativeBridge.decrypt(new byte[]{115, 101, 114, 105, 101, 115, 95, 99, 97, 116, 101, 103, 111, 114, 105, 101, 115}), "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<CategoryModel>>() {}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Same JSON round trip as the category cache but under its own key, so favourites and the
     * cache never overwrite each other.
     */
    public void saveCategoryFavorites(List<CategoryModel> list) {
        prefs.edit().putString(NativeBridge.decrypt(new byte[]{99, 97, 116, 101, 103, 111, 114, 121, 95, 102, 97, 118, 111, 114, 105, 116, 101, 115}), gson.toJson(list)).apply();
    }

    /**
     * Returns a new empty list on missing or malformed JSON, the same contract as getCategories.
     */
    public List<CategoryModel> getCategoryFavorites() {
        try {
            String json = prefs.getString(NativeBridge.decrypt(new byte[]{99, 97, 116, 101, 103, 111, 114, 121, 95, 102, 97, 118, 111, 114, 105, 116, 101, 115}), "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<CategoryModel>>() {}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Unsuffixed like the other category lists, so one copy is shared across every suffix value.
     */
    public void saveCategoryDownloads(List<CategoryModel> list) {
        prefs.edit().putString(NativeBridge.decrypt(new byte[]{99, 97, 116, 101, 103, 111, 114, 121, 95, 100, 111, 119, 110, 108, 111, 97, 100, 115}), gson.toJson(list)).apply();
    }

    /**
     * Parsed with the same TypeToken shape as the other category lists; any failure yields an
     * empty list.
     */
    public List<CategoryModel> getCategoryDownloads() {
        try {
            String json = prefs.getString(NativeBridge.decrypt(new byte[]{99, 97, 116, 101, 103, 111, 114, 121, 95, 100, 111, 119, 110, 108, 111, 97, 100, 115}), "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<CategoryModel>>() {}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * The key is the decrypted base followed by the current suffix: if getUserSuffix returns "7",
     * the list lands under the base plus 7, and once the suffix reads "8", getResumeList no longer
     * sees it.
     */
    public void saveResumeList(List<ResumeModel> list) {
        String key = NativeBridge.decrypt(new byte[]{114, 101, 115, 117, 109, 101, 95, 108, 105, 115, 116}) + getUserSuffix();
        SharedPreferences.Editor editor = prefs.edit().putString(key, gson.toJson(list));
        editor.apply();
        editor.commit();
    }

    /**
     * Finds the data only while the suffix matches the one current at save time; otherwise it
     * returns an empty list, as it does for missing or malformed JSON.
     */
    public List<ResumeModel> getResumeList() {
        try {
            String key = NativeBridge.decrypt(new byte[]{114, 101, 115, 117, 109, 101, 95, 108, 105, 115, 116}) + getUserSuffix();
            String json = prefs.getString(key, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<ResumeModel>>() {}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Uses a different base key from saveResumeList, so history and the resume list are kept apart
     * for each suffix.
     */
    public void saveResumeHistory(List<ResumeModel> list) {
        String key = NativeBridge.decrypt(new byte[]{114, 101, 115, 117, 109, 101, 95, 104, 105, 115, 116, 111, 114, 121}) + getUserSuffix();
        SharedPreferences.Editor editor = prefs.edit().putString(key, gson.toJson(list));
        editor.apply();
        editor.commit();
    }

    /**
     * Elements are parsed as ResumeModel; a suffix change since the save gives an empty list.
     */
    public List<ResumeModel> getResumeHistory() {
        try {
            String key = NativeBridge.decrypt(new byte[]{114, 101, 115, 117, 109, 101, 95, 104, 105, 115, 116, 111, 114, 121}) + getUserSuffix();
            String json = prefs.getString(key, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<ResumeModel>>() {}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Unlike the resume list and history, this write calls only apply, so the disk write finishes
     * after the method returns.
     */
    public void saveResumeSeriesList(List<ResumeSeriesModel> list) {
        String key = NativeBridge.decrypt(new byte[]{114, 101, 115, 117, 109, 101, 95, 115, 101, 114, 105, 101, 115, 95, 108, 105, 115, 116}) + getUserSuffix();
        prefs.edit().putString(key, gson.toJson(list)).apply();
    }

    /**
     * Elements are built as ResumeSeriesModel through the TypeToken; a suffix change between save
     * and read hides the earlier data.
     */
    public List<ResumeSeriesModel> getResumeSeriesList() {
        try {
            String key = NativeBridge.decrypt(new byte[]{114, 101, 115, 117, 109, 101, 95, 115, 101, 114, 105, 101, 115, 95, 108, 105, 115, 116}) + getUserSuffix();
            String json = prefs.getString(key, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<ResumeSeriesModel>>() {}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * The stored JSON must be an array of strings; an array holding objects makes fromJson throw,
     * and the catch then returns an empty list.
     */
    public List<String> getFilterTags() {
        try {
            String key = NativeBridge.decrypt(new byte[]{102, 105, 108, 116, 101, 114, 95, 116, 97, 103, 115}) + getUserSuffix();
            String json = prefs.getString(key, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<String>>() {}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * The caller's key is extended with the current suffix, so getStringListForKey and removeKey
     * need the same base key to find or delete the value; a null key turns into the text "null"
     * through string concatenation, giving "null" plus the suffix.
     */
    public void saveStringListForKey(String key, List<String> list) {
        String fullKey = key + getUserSuffix();
        SharedPreferences.Editor editor = prefs.edit().putString(fullKey, gson.toJson(list));
        editor.apply();
        editor.commit();
    }

    /**
     * Mirrors saveStringListForKey: the same base key under the same suffix gives back the stored
     * list, and anything else gives an empty list.
     */
    public List<String> getStringListForKey(String key) {
        try {
            String fullKey = key + getUserSuffix();
            String json = prefs.getString(fullKey, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<String>>() {}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Unsuffixed key; elements are built as EpisodeModel through the TypeToken, with an empty list
     * on any failure.
     */
    public List<EpisodeModel> getEpisodes() {
        try {
            String json = prefs.getString(NativeBridge.decrypt(new byte[]{101, 112, 105, 115, 111, 100, 101, 115}), "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<EpisodeModel>>() {}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Same pattern for LanguageModel, also under an unsuffixed key.
     */
    public List<LanguageModel> getLanguages() {
        try {
            String json = prefs.getString(NativeBridge.decrypt(new byte[]{108, 97, 110, 103, 117, 97, 103, 101, 115}), "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<LanguageModel>>() {}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    // ---- String lists (keys suffixed with getUserSuffix()) ----

    public void saveStringList(List<String> list) {
        // Fixed base key plus the suffix; unlike saveStringListForKey, the caller cannot choose
        // the base.
        String key = NativeBridge.decrypt(new byte[]{115, 116, 114, 105, 110, 103, 95, 108, 105, 115, 116}) + getUserSuffix();
        SharedPreferences.Editor editor = prefs.edit().putString(key, gson.toJson(list));
        editor.apply();
        editor.commit();
    }

    /**
     * Reads the same suffixed key that saveStringList writes; an empty list comes back when
     * nothing is stored for the current suffix.
     */
    public List<String> getStringList() {
        try {
            String key = NativeBridge.decrypt(new byte[]{115, 116, 114, 105, 110, 103, 95, 108, 105, 115, 116}) + getUserSuffix();
            String json = prefs.getString(key, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<String>>() {}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Kept under its own base key, apart from saveStringList, and written with apply alone.
     */
    public void saveStringListCache(List<String> list) {
        String key = NativeBridge.decrypt(new byte[]{115, 116, 114, 105, 110, 103, 95, 108, 105, 115, 116, 95, 99, 97, 99, 104, 101}) + getUserSuffix();
        prefs.edit().putString(key, gson.toJson(list)).apply();
    }

    /**
     * Returns an empty list when the suffix has changed since the list was saved.
     */
    public List<String> getStringListCache() {
        try {
            String key = NativeBridge.decrypt(new byte[]{115, 116, 114, 105, 110, 103, 95, 108, 105, 115, 116, 95, 99, 97, 99, 104, 101}) + getUserSuffix();
            String json = prefs.getString(key, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<String>>() {}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * The array must hold strings; a JSON null element comes through as a null entry in the
     * returned list.
     */
    public List<String> getSelectedItems() {
        try {
            String key = NativeBridge.decrypt(new byte[]{115, 101, 108, 101, 99, 116, 101, 100, 95, 105, 116, 101, 109, 115}) + getUserSuffix();
            String json = prefs.getString(key, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<String>>() {}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Replaces the whole stored list, so adding one entry means saving the full updated copy read
     * from getHiddenItems.
     */
    public void saveHiddenItems(List<String> list) {
        String key = NativeBridge.decrypt(new byte[]{104, 105, 100, 100, 101, 110, 95, 105, 116, 101, 109, 115}) + getUserSuffix();
        prefs.edit().putString(key, gson.toJson(list)).apply();
    }

    /**
     * Suffixed read with an empty list for missing, empty or malformed data.
     */
    public List<String> getHiddenItems() {
        try {
            String key = NativeBridge.decrypt(new byte[]{104, 105, 100, 100, 101, 110, 95, 105, 116, 101, 109, 115}) + getUserSuffix();
            String json = prefs.getString(key, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<String>>() {}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Stored per suffix under its own base key; element order is kept, since JSON arrays keep
     * their order.
     */
    public void savePinnedItems(List<String> list) {
        String key = NativeBridge.decrypt(new byte[]{112, 105, 110, 110, 101, 100, 95, 105, 116, 101, 109, 115}) + getUserSuffix();
        prefs.edit().putString(key, gson.toJson(list)).apply();
    }

    /**
     * Returns the pinned strings in saved order, or an empty list on any failure.
     */
    public List<String> getPinnedItems() {
        try {
            String key = NativeBridge.decrypt(new byte[]{112, 105, 110, 110, 101, 100, 95, 105, 116, 101, 109, 115}) + getUserSuffix();
            String json = prefs.getString(key, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<String>>() {}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Parsed as plain strings under a suffixed key; a missing entry and an empty JSON array both
     * give an empty list.
     */
    public List<String> getSubtitleLanguages() {
        try {
            String key = NativeBridge.decrypt(new byte[]{115, 117, 98, 116, 105, 116, 108, 101, 95, 108, 97, 110, 103, 117, 97, 103, 101, 115}) + getUserSuffix();
            String json = prefs.getString(key, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<String>>() {}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Replaces the stored list in full; no size limit or de-duplication is applied, so duplicates
     * in the input are stored as given.
     */
    public void saveRecentSearches(List<String> list) {
        String key = NativeBridge.decrypt(new byte[]{114, 101, 99, 101, 110, 116, 95, 115, 101, 97, 114, 99, 104, 101, 115}) + getUserSuffix();
        prefs.edit().putString(key, gson.toJson(list)).apply();
    }

    /**
     * Suffixed read with the same empty-list fallback as the other string lists.
     */
    public List<String> getRecentSearches() {
        try {
            String key = NativeBridge.decrypt(new byte[]{114, 101, 99, 101, 110, 116, 95, 115, 101, 97, 114, 99, 104, 101, 115}) + getUserSuffix();
            String json = prefs.getString(key, "");
            if (json == null || json.isEmpty()) return new ArrayList<>();
            return gson.fromJson(json, new TypeToken<List<String>>() {}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Stored with putInt under a suffixed key; zero and negative values are kept as given.
     */
    public void setCountValue(int count) {
        String key = NativeBridge.decrypt(new byte[]{99, 111, 117, 110, 116, 95, 118, 97, 108, 117, 101}) + getUserSuffix();
        prefs.edit().putInt(key, count).apply();
    }

    /**
     * Same suffixed int storage as setCountValue, under a different base key.
     */
    public void setIndexValue(int index) {
        String key = NativeBridge.decrypt(new byte[]{105, 110, 100, 101, 120, 95, 118, 97, 108, 117, 101}) + getUserSuffix();
        prefs.edit().putInt(key, index).apply();
    }

    /**
     * Gives 0 when the suffixed entry is missing; a value stored with another type throws
     * ClassCastException, which the catch also maps to 0.
     */
    public int getVersionCode() {
        try {
            String key = NativeBridge.decrypt(new byte[]{118, 101, 114, 115, 105, 111, 110, 95, 99, 111, 100, 101}) + getUserSuffix();
            return prefs.getInt(key, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Appends the current suffix, so only the entry for that suffix is deleted; commit writes
     * synchronously and its boolean result is ignored, and removing an absent key changes nothing.
     */
    public void removeKey(String key) {
        SharedPreferences.Editor edit = prefs.edit();
        String fullKey = key + getUserSuffix();
        edit.remove(fullKey);
        edit.commit();
    }

    /**
     * Stored unsuffixed as JSON; a null model is written as the text null.
     */
    public void saveSubtitleUser(SubTitleUserModel info) {
        prefs.edit().putString(NativeBridge.decrypt(new byte[]{115, 117, 98, 116, 105, 116, 108, 101, 95, 117, 115, 101, 114}), gson.toJson(info)).apply();
    }

    /**
     * Read back by isSubtitleEnabled, whose default differs from the other flags.
     */
    public void setSubtitleEnabled(boolean enabled) {
        prefs.edit().putBoolean(NativeBridge.decrypt(new byte[]{115, 117, 98, 116, 105, 116, 108, 101, 95, 101, 110, 97, 98, 108, 101, 100}), enabled).apply();
    }

    /**
     * Defaults to true when never set or mistyped, unlike the other boolean flags here, which
     * default to false.
     */
    public boolean isSubtitleEnabled() {
        try {
            return prefs.getBoolean(NativeBridge.decrypt(new byte[]{115, 117, 98, 116, 105, 116, 108, 101, 95, 101, 110, 97, 98, 108, 101, 100}), true);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Unsuffixed boolean read back by isAutoPlayEnabled with false as the default.
     */
    public void setAutoPlayEnabled(boolean enabled) {
        prefs.edit().putBoolean(NativeBridge.decrypt(new byte[]{97, 117, 116, 111, 95, 112, 108, 97, 121}), enabled).apply();
    }

    public boolean isAutoPlayEnabled() {
        try {
            return prefs.getBoolean(NativeBridge.decrypt(new byte[]{97, 117, 116, 111, 95, 112, 108, 97, 121}), false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Unsuffixed boolean; isPlayerLocked reads it with false as the default.
     */
    public void setPlayerLocked(boolean locked) {
        prefs.edit().putBoolean(NativeBridge.decrypt(new byte[]{112, 108, 97, 121, 101, 114, 95, 108, 111, 99, 107, 101, 100}), locked).apply();
    }

    public boolean isPlayerLocked() {
        try {
            return prefs.getBoolean(NativeBridge.decrypt(new byte[]{112, 108, 97, 121, 101, 114, 95, 108, 111, 99, 107, 101, 100}), false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * An absent or mistyped value reads as false.
     */
    public boolean isDarkMode() {
        try {
            return prefs.getBoolean(NativeBridge.decrypt(new byte[]{100, 97, 114, 107, 95, 109, 111, 100, 101}), false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same false default for a missing or mistyped entry.
     */
    public boolean isLocalSource() {
        try {
            return prefs.getBoolean(NativeBridge.decrypt(new byte[]{108, 111, 99, 97, 108, 95, 115, 111, 117, 114, 99, 101}), false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Missing and empty values both map to null, the same contract as getAuthToken.
     */
    public String getStreamUrl() {
        try {
            String val = prefs.getString(NativeBridge.decrypt(new byte[]{115, 116, 114, 101, 97, 109, 95, 117, 114, 108}), "");
            return (val == null || val.isEmpty()) ? null : val;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stored with putLong as given; no unit or range check is applied.
     */
    public void setLastSyncTime(long time) {
        prefs.edit().putLong(NativeBridge.decrypt(new byte[]{108, 97, 115, 116, 95, 115, 121, 110, 99, 95, 116, 105, 109, 101}), time).apply();
    }

    /**
     * No try here: a non-long entry makes getLong throw ClassCastException to the caller, while a
     * missing entry reads as 0.
     */
    public long getLastSyncTime() {
        return prefs.getLong(NativeBridge.decrypt(new byte[]{108, 97, 115, 116, 95, 115, 121, 110, 99, 95, 116, 105, 109, 101}), 0);
    }

    /**
     * A missing entry gives "" through the getString default; a stored empty string comes back the
     * same, so callers cannot tell the two apart.
     */
    public String getLastSearchQuery() {
        try {
            return prefs.getString(NativeBridge.decrypt(new byte[]{108, 97, 115, 116, 95, 115, 101, 97, 114, 99, 104, 95, 113, 117, 101, 114, 121}), "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Stored unsuffixed as an int, read back by getSortOrder.
     */
    public void setSortOrder(int order) {
        prefs.edit().putInt(NativeBridge.decrypt(new byte[]{115, 111, 114, 116, 95, 111, 114, 100, 101, 114}), order).apply();
    }

    /**
     * Like getLastSyncTime there is no catch, so a mistyped entry throws to the caller; a missing
     * one reads as 0.
     */
    public int getSortOrder() {
        return prefs.getInt(NativeBridge.decrypt(new byte[]{115, 111, 114, 116, 95, 111, 114, 100, 101, 114}), 0);
    }

    /**
     * Gives 0 for a missing or mistyped entry, so callers see 0 both when nothing was set and when
     * 0 was stored.
     */
    public int getFontSize() {
        try {
            return prefs.getInt(NativeBridge.decrypt(new byte[]{102, 111, 110, 116, 95, 115, 105, 122, 101}), 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Missing or mistyped entries read as false.
     */
    public boolean isVibrationEnabled() {
        try {
            return prefs.getBoolean(NativeBridge.decrypt(new byte[]{118, 105, 98, 114, 97, 116, 105, 111, 110}), false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A stored empty string is returned as it is, unlike getThemeName, which replaces it with the
     * fallback.
     */
    public String getLocale() {
        String fallback = NativeBridge.decrypt(new byte[]{});
        try {
            return prefs.getString(NativeBridge.decrypt(new byte[]{108, 111, 99, 97, 108, 101}), fallback);
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Same rule as getLocale: the fallback is used only for a missing entry or a read failure.
     */
    public String getRegion() {
        String fallback = NativeBridge.decrypt(new byte[]{});
        try {
            return prefs.getString(NativeBridge.decrypt(new byte[]{114, 101, 103, 105, 111, 110}), fallback);
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Passes "" as the getString default and then maps empty to the fallback, so a missing and a
     * stored empty value both end up as the fallback.
     */
    public String getThemeName() {
        String fallback = NativeBridge.decrypt(new byte[]{});
        try {
            String val = prefs.getString(NativeBridge.decrypt(new byte[]{116, 104, 101, 109, 101, 95, 110, 97, 109, 101}), "");
            return (val == null || val.isEmpty()) ? fallback : val;
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Same empty-to-fallback rule as getThemeName.
     */
    public String getPreferredValue() {
        String fallback = NativeBridge.decrypt(new byte[]{});
        try {
            String val = prefs.getString(NativeBridge.decrypt(new byte[]{112, 114, 101, 102, 101, 114, 114, 101, 100, 95, 118, 97, 108, 117, 101}), "");
            return (val == null || val.isEmpty()) ? fallback : val;
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Serialised to JSON under one unsuffixed key; apply and then commit run on the same editor.
     */
    public void saveAppInfo(AppInfoModel info) {
        SharedPreferences.Editor editor = prefs.edit().putString(NativeBridge.decrypt(new byte[]{97, 112, 112, 95, 105, 110, 102, 111}), gson.toJson(info));
        editor.apply();
        editor.commit();
    }

    /**
     * null for missing, empty or malformed JSON; otherwise a new AppInfoModel built by Gson from
     * the stored text.
     */
    public AppInfoModel getAppInfo() {
        try {
            String json = prefs.getString(NativeBridge.decrypt(new byte[]{97, 112, 112, 95, 105, 110, 102, 111}), "");
            if (json == null || json.isEmpty()) return null;
            return gson.fromJson(json, AppInfoModel.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns "" for a missing value or a read failure, like getSessionId.
     */
    public String getCountryCode() {
        try {
            String val = prefs.getString(NativeBridge.decrypt(new byte[]{99, 111, 117, 110, 116, 114, 121, 95, 99, 111, 100, 101}), "");
            return val == null ? "" : val;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Defaults to 1 rather than 0 when missing, and has no catch, so a mistyped entry throws
     * ClassCastException.
     */
    public int getRefreshInterval() {
        return prefs.getInt(NativeBridge.decrypt(new byte[]{114, 101, 102, 114, 101, 115, 104, 95, 105, 110, 116, 101, 114, 118, 97, 108}), 1);
    }

    /**
     * Gives 0 when the entry is missing or mistyped.
     */
    public int getStartupCount() {
        try {
            return prefs.getInt(NativeBridge.decrypt(new byte[]{115, 116, 97, 114, 116, 117, 112, 95, 99, 111, 117, 110, 116}), 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Suffixed int key with default 0, so each suffix keeps its own page index.
     */
    public int getPageIndex() {
        try {
            String key = NativeBridge.decrypt(new byte[]{112, 97, 103, 101, 95, 105, 110, 100, 101, 120}) + getUserSuffix();
            return prefs.getInt(key, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    // Stored value appended to many of the keys in this class.
    public String getUserSuffix() {
        // Read again on every call to a suffixed method, so a new value takes effect on the next
        // call; its own key is unsuffixed, so the lookup does not depend on itself. A missing
        // value gives "", and suffixed keys then equal their bare base keys.
        try {
            String val = prefs.getString(NativeBridge.decrypt(new byte[]{117, 115, 101, 114, 95, 115, 117, 102, 102, 105, 120}), "");
            return val == null ? "" : val;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Missing or empty values map to null, like getStreamUrl.
     */
    public String getUpdateUrl() {
        try {
            String val = prefs.getString(NativeBridge.decrypt(new byte[]{117, 112, 100, 97, 116, 101, 95, 117, 114, 108}), "");
            return (val == null || val.isEmpty()) ? null : val;
        } catch (Exception e) {
            return null;
        }
    }
}
