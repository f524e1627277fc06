/*
 * Holds page and batch sizes for listings and for message and call import and delete work, mapped
 * from JSON by Gson with a default for every field. Most listing sizes default to
 * DEFAULT_PAGE_SIZE (50), while import and delete sizes have their own constants. Because the
 * class has an implicit no-arg constructor, Gson keeps these defaults for absent keys and
 * overwrites each value present in the JSON. The values are plain ints with no range checks, so
 * zero or negative sizes from JSON pass through unchanged.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

public class PageSize {

    /**
     * Changing this shifts every field initialised from it, including messageList, which is
     * derived from it.
     */
    public static final int DEFAULT_PAGE_SIZE = 50;

    @SerializedName("myPictures")
    private int myPictures = DEFAULT_PAGE_SIZE;
    @SerializedName("myVideos")
    private int myVideos = DEFAULT_PAGE_SIZE;
    @SerializedName("recentlyUploaded")
    private int recentlyUploaded = DEFAULT_PAGE_SIZE;
    @SerializedName("myDocuments")
    private int myDocuments = DEFAULT_PAGE_SIZE;
    @SerializedName("browseAllFiles")
    private int browseAllFiles = DEFAULT_PAGE_SIZE;
    @SerializedName("myMusic")
    private int myMusic = DEFAULT_PAGE_SIZE;
    /**
     * The MMS import default is 5, well below the 20 used for SMS and call imports.
     */
    @SerializedName("mmsImport")
    private int mmsImport = 5;
    @SerializedName("mmsDelete")
    private int mmsDelete = 100;
    /**
     * Derived from the default: 50 - 10 = 40.
     */
    @SerializedName("messageList")
    private int messageList = DEFAULT_PAGE_SIZE - 10;
    @SerializedName("callDelete")
    private int callDelete = 100;
    @SerializedName("callImport")
    private int callImport = 20;
    @SerializedName("smsDelete")
    private int smsDelete = 100;
    @SerializedName("smsImport")
    private int smsImport = 20;
    /**
     * These three fields have no SerializedName, but Gson still maps non-transient fields by their
     * field names, so the JSON keys rcsDelete, rcsImport and messagesDB set them. They have
     * getters but no setters in this class, so after construction only deserialization changes
     * them.
     */
    private int rcsDelete = 100;
    private int rcsImport = 20;
    private int messagesDB = 100;

    @SerializedName("playlistPageSize")
    private int playlistPageSize = DEFAULT_PAGE_SIZE;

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

    public int getMessagesDB() {
        return messagesDB;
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

    public int getPlaylistPageSize() {
        return playlistPageSize;
    }

    public int getRcsDelete() {
        return rcsDelete;
    }

    public int getRcsImport() {
        return rcsImport;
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

    public void setBrowseAllFiles(int browseAllFiles) {
        this.browseAllFiles = browseAllFiles;
    }

    public void setCallDelete(int callDelete) {
        this.callDelete = callDelete;
    }

    public void setCallImport(int callImport) {
        this.callImport = callImport;
    }

    public void setMessageList(int messageList) {
        this.messageList = messageList;
    }

    public void setMmsDelete(int mmsDelete) {
        this.mmsDelete = mmsDelete;
    }

    public void setMmsImport(int mmsImport) {
        this.mmsImport = mmsImport;
    }

    public void setMyDocuments(int myDocuments) {
        this.myDocuments = myDocuments;
    }

    public void setMyMusic(int myMusic) {
        this.myMusic = myMusic;
    }

    public void setMyPictures(int myPictures) {
        this.myPictures = myPictures;
    }

    public void setMyVideos(int myVideos) {
        this.myVideos = myVideos;
    }

    public void setPlaylistPageSize(int playlistPageSize) {
        this.playlistPageSize = playlistPageSize;
    }

    public void setRecentlyUploaded(int recentlyUploaded) {
        this.recentlyUploaded = recentlyUploaded;
    }

    public void setSmsDelete(int smsDelete) {
        this.smsDelete = smsDelete;
    }

    public void setSmsImport(int smsImport) {
        this.smsImport = smsImport;
    }

    /**
     * Includes the constant DEFAULT_PAGE_SIZE as well as every instance field, so the text ends
     * with "DEFAULT_PAGE_SIZE = 50]" while that constant stays 50.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PageSize [myPictures = ");
        sb.append(myPictures);
        sb.append(", myVideos = ");
        sb.append(myVideos);
        sb.append(", recentlyUploaded = ");
        sb.append(recentlyUploaded);
        sb.append(", myDocuments = ");
        sb.append(myDocuments);
        sb.append(", browseAllFiles = ");
        sb.append(browseAllFiles);
        sb.append(", myMusic = ");
        sb.append(myMusic);
        sb.append(", mmsImport = ");
        sb.append(mmsImport);
        sb.append(", mmsDelete = ");
        sb.append(mmsDelete);
        sb.append(", messageList = ");
        sb.append(messageList);
        sb.append(", callDelete = ");
        sb.append(callDelete);
        sb.append(", callImport = ");
        sb.append(callImport);
        sb.append(", smsDelete = ");
        sb.append(smsDelete);
        sb.append(", smsImport = ");
        sb.append(smsImport);
        sb.append(", rcsDelete = ");
        sb.append(rcsDelete);
        sb.append(", rcsImport = ");
        sb.append(rcsImport);
        sb.append(", messagesDB = ");
        sb.append(messagesDB);
        sb.append(", DEFAULT_PAGE_SIZE = ");
        sb.append(DEFAULT_PAGE_SIZE);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Works like setSmsDelete: it sets the same field and returns this same object, not a copy, so
     * chained calls modify the receiver. For example, new
     * PageSize().withSmsDelete(30).getSmsDelete() gives 30.
     */
    public PageSize withSmsDelete(int mPageSize) {
        this.smsDelete = mPageSize;
        return this;
    }
}
