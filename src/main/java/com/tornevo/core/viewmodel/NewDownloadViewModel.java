/*
 * Keeps download records as a Gson JSON array in shared preferences, under a key the caller passes
 * as storage. Separate single "latest" video and PDF records are kept under fixed keys. Each
 * operation reads and parses the whole list, searches or edits it, and for writes serializes it
 * back and commits. Nothing is cached between calls. Records are matched by download link, id or
 * saved path, and one lookup also checks that the file still exists on disk.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.tornevo.core.model.NewDownloadModel;
import com.tornevo.core.retrofit.Api;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class NewDownloadViewModel extends CustomViewModel {

    private static final String TAG = NewDownloadViewModel.class.getSimpleName();

    private Api api;
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;
    private LoginManager loginManager;

    /**
     * Scratch field that each read method overwrites with the Gson type it needs; it carries no
     * state between calls.
     */
    Type type;

    public NewDownloadViewModel(@NonNull Application application) {
        super(application);
        this.api= RetrofitClient.getInstance().getApi();
        this.sharedpreferences = AppUtil.getAppPreferences(getApplication());
        this.editor = sharedpreferences.edit();
        this.loginManager = new LoginManager(getApplication());
    }

    public ArrayList<NewDownloadModel> getNewDownloadModelList(String storage) {
        // A missing key gives null, which Gson parses to null, so the method falls back to a new
        // empty list.
        String str = sharedpreferences.getString(storage, null);
        type = new TypeToken<ArrayList<NewDownloadModel>>() {}.getType();
        ArrayList<NewDownloadModel> list = new Gson().fromJson(str, type);
        if (list == null)
            list = new ArrayList<>();
        return list;
    }

    /**
     * No duplicate check is made here; the same link is stored twice unless the caller checks with
     * isDownloadAlreadyPresent first.
     */
    public void addToDownloadList(NewDownloadModel model,String storage) {
        List<NewDownloadModel> list = getNewDownloadModelList(storage);
        list.add(model);
        String json = new Gson().toJson(list);
        editor.putString(storage, json);
        editor.commit();
    }

    public void setLatestVideoDownloadModel(NewDownloadModel model) {
        editor.putString("LATEST_VIDEO_DOWNLOAD_MODEL", new Gson().toJson(model));
        editor.commit();
    }

    public void setLatestPdfDownloadModel(NewDownloadModel model){
        editor.putString("LATEST_PDF_DOWNLOAD_MODEL", new Gson().toJson(model));
        editor.commit();
    }

    public NewDownloadModel getLatestVideoDownloadModel() {
        type = new TypeToken<NewDownloadModel>() {}.getType();
        // Returns null when no latest video record has been stored.
        return new Gson().fromJson(sharedpreferences.getString("LATEST_VIDEO_DOWNLOAD_MODEL", null), type);
    }

    public NewDownloadModel getLatestPdfDownloadModel() {
        type = new TypeToken<NewDownloadModel>() {}.getType();
        return new Gson().fromJson(sharedpreferences.getString("LATEST_PDF_DOWNLOAD_MODEL", null), type);
    }

    /**
     * Returns the first record whose file still exists and whose link equals downloadURL, or null.
     * Records whose file is gone are skipped but stay in the list.
     */
    public NewDownloadModel getNewDownloadModelByUrl(String downloadURL, String storage){
        List<NewDownloadModel> list = getNewDownloadModelList(storage);
        NewDownloadModel model = null;
        for(NewDownloadModel newDownloadModel: list) {
            if (checkIfFileExists(newDownloadModel) ){
                if(downloadURL.equals(newDownloadModel.getDownloadLink())){
                    model = newDownloadModel;
                    break;
                }
            }
        }
        return model;
    }

    private boolean checkIfFileExists(NewDownloadModel newDownloadModel) {
        // getSavedPath must not be null, because File's constructor throws NullPointerException
        // for a null path.
        File file = new File(newDownloadModel.getSavedPath());
        return file.exists();
    }


    public boolean isDownloadAlreadyPresent(String batchID,String downloadURL, String storage){
        List<NewDownloadModel> list = getNewDownloadModelList(storage);
        NewDownloadModel model = null;
        for(NewDownloadModel models : list){
            // A match on either link or id is enough. For example, a record with a different URL
            // but the same batch id still counts as present.
            if( checkWithURL(downloadURL,models.getDownloadLink()) || checkWithId(batchID,models.getId()) ) {
                model = models;
                break;
            }
        }
        return (model != null);
    }

    private boolean checkWithId(String newId,String oldId){
        // A null id on either side never matches, so such records are compared by URL only.
        if( AppUtil.isNull(newId) || AppUtil.isNull(oldId))
            return false;
        return newId.equals(oldId);
    }

    private boolean checkWithURL(String newDownloadURL, String oldDownloadURL){
        // newDownloadURL must be non-null, or equals throws NullPointerException.
        return newDownloadURL.equals(oldDownloadURL);
    }

    public boolean isDownloadAlreadyPresentUsingURL(String downloadURL, String storage) {
        List<NewDownloadModel> list = getNewDownloadModelList(storage);
        NewDownloadModel model = null;
        for(NewDownloadModel newDownloadModel : list)
            if(downloadURL.equals(newDownloadModel.getDownloadLink())){
                model = newDownloadModel;
                break;
            }
        return (model != null);
    }

    /**
     * Rebuilds the list without every record whose link equals downloadURL, duplicates included.
     * The file on disk is left in place.
     */
    public void deleteFileFromDownloadList(String downloadURL,String storage){
        List<NewDownloadModel> list = getNewDownloadModelList(storage);
        List<NewDownloadModel> newList = new ArrayList<>();
        for(NewDownloadModel model : list){
            if(!downloadURL.equals(model.getDownloadLink())){
                newList.add(model);
            }
        }
        editor.putString(storage, new Gson().toJson(newList));
        editor.commit();
    }

    public void setEncryptFile(String downloadlink,String storage){
        List<NewDownloadModel> list = getNewDownloadModelList(storage);
        List<NewDownloadModel> newList = new ArrayList<>();
        for(NewDownloadModel model : list){
            // Every record with this link gets encryption "1", the others are copied unchanged,
            // and the whole list is written back.
            if(downloadlink.equals(model.getDownloadLink())){
                model.setEncryption("1");
                Timber.e(model.toString());
            }
            newList.add(model);
        }
        editor.putString(storage, new Gson().toJson(newList));
        editor.commit();
    }

    public void setEncryptionValue(String savedPath,String storage,String value) {
        List<NewDownloadModel> list = getNewDownloadModelList(storage);
        List<NewDownloadModel> newList = new ArrayList<>();
        for(NewDownloadModel model : list) {
            // Matches by saved path rather than link and sets the caller's value on every matching
            // record.
            if(savedPath.equals(model.getSavedPath())){
                Timber.e("matched");
                model.setEncryption(value);
                Timber.e(model.toString());
            }
            newList.add(model);
        }
        editor.putString(storage, new Gson().toJson(newList));
        editor.commit();
    }

    /**
     * Returns the first record with this path, or null. The record is a fresh parse, so changing
     * it does not update storage unless written back.
     */
    public NewDownloadModel getDownloadModel(String savedPath,String storage){
        List<NewDownloadModel> list = getNewDownloadModelList(storage);
        for(NewDownloadModel model : list) {
            if(savedPath.equals(model.getSavedPath())){
                return model;
            }
        }
        return null;
    }
}
