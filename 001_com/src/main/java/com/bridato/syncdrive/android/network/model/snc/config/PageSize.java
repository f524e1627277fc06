/*
 * Groups integer size settings, one per list view or per message and call operation, read from
 * JSON keys that match the field names. Each field has a default that survives when its key is
 * absent, because Gson fills the instance built by the implicit no-argument constructor. A JSON
 * value replaces the default, and each setter replaces one value afterwards. No value is checked,
 * so zero or negative numbers pass straight through to whatever reads them.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

public class PageSize {
    
    /**
     * The message list default of 40 differs from the 50 used by the browsing lists below.
     */
    @SerializedName("messageList")
    public int messageList = 40;
    
    @SerializedName("callDelete")
    public int callDelete = 100;
    
    @SerializedName("callImport")
    public int callImport = 20;
    
    @SerializedName("smsDelete")
    public int smsDelete = 100;
    
    @SerializedName("smsImport")
    public int smsImport = 20;
    
    @SerializedName("mmsDelete")
    public int mmsDelete = 100;
    
    /**
     * MMS import defaults to 5, a quarter of the 20 used for call and SMS import, while all three
     * delete sizes share 100.
     */
    @SerializedName("mmsImport")
    public int mmsImport = 5;
    
    /**
     * myMusic, browseAllFiles, myDocuments, recentlyUploaded, myVideos and myPictures all default
     * to 50 independently, so changing one initializer leaves the others unchanged.
     */
    @SerializedName("myMusic")
    public int myMusic = 50;
    
    @SerializedName("browseAllFiles")
    public int browseAllFiles = 50;
    
    @SerializedName("myDocuments")
    public int myDocuments = 50;
    
    @SerializedName("recentlyUploaded")
    public int recentlyUploaded = 50;
    
    @SerializedName("myVideos")
    public int myVideos = 50;
    
    @SerializedName("myPictures")
    public int myPictures = 50;

    /**
     * playlistPageSize has no getter or setter, so it is read and written only through the public
     * field.
     */
    @SerializedName("playlistPageSize")
    public int playlistPageSize = 50;

    public int getBrowseAllFiles() {
        return browseAllFiles;
    }

    public int getCallDelete() {
        return callDelete;
    }

    public int getCallImport() {
        return callImport;
    }

    public int getMessageList() {
        return messageList;
    }


    public int getMmsDelete() {
        return mmsDelete;
    }

    public int getMmsImport() {
        return mmsImport;
    }



    public int getMyDocuments() {
        return myDocuments;
    }



    public int getMyMusic() {
        return myMusic;
    }


    public int getMyPictures() {
        return myPictures;
    }


    public int getMyVideos() {
        return myVideos;
    }



    public int getRecentlyUploaded() {
        return recentlyUploaded;
    }



    public int getSmsDelete() {
        return smsDelete;
    }


    public int getSmsImport() {
        return smsImport;
    }


    @Override
    public String toString(){
        // Lists thirteen of the fourteen values, in an order unrelated to the field order and
        // starting with myPictures; playlistPageSize is not included.
        return 
            "PageSize ["                       +
            "myPictures = "          + myPictures             + ", " +
            "myVideos = "            + myVideos               + ", " +
            "recentlyUploaded = "   + recentlyUploaded        + ", " +
            "myDocuments = "        + myDocuments             + ", " +
            "browseAllFiles = "    + browseAllFiles           + ", " +
            "myMusic = "           + myMusic                  + ", " +
            "mmsImport = "         + mmsImport                + ", " +
            "mmsDelete = "         + mmsDelete                + ", " +
            "messageList = "       + messageList              + ", " +
            "callDelete = "        + callDelete               + ", " +
            "callImport = "        + callImport               + ", " +
            "smsDelete = "         + smsDelete                + ", " +
            "smsImport = "         + smsImport                +
            "]";
    }

    /**
     * Each setter overwrites its value without a range check, and the matching getter returns that
     * value next.
     */
    public void setBrowseAllFiles(int browseAllFiles){
        this.browseAllFiles = browseAllFiles;
    }

    public void setCallDelete(int callDelete){
        this.callDelete = callDelete;
    }

    public void setCallImport(int callImport){
        this.callImport = callImport;
    }

    public void setMessageList(int messageList){
        this.messageList = messageList;
    }

    public void setMmsDelete(int mmsDelete){
        this.mmsDelete = mmsDelete;
    }

    public void setMmsImport(int mmsImport){
        this.mmsImport = mmsImport;
    }

    public void setMyDocuments(int myDocuments){
        this.myDocuments = myDocuments;
    }

    public void setMyMusic(int myMusic){
        this.myMusic = myMusic;
    }

    public void setMyPictures(int myPictures){
        this.myPictures = myPictures;
    }

    public void setMyVideos(int myVideos){
        this.myVideos = myVideos;
    }

    public void setRecentlyUploaded(int recentlyUploaded){
        this.recentlyUploaded = recentlyUploaded;
    }

    public void setSmsDelete(int smsDelete){
        this.smsDelete = smsDelete;
    }

    public void setSmsImport(int smsImport){
        this.smsImport = smsImport;
    }
}
