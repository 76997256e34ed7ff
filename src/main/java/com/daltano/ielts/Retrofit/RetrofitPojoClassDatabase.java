/*
 * One response type is shared by every endpoint. Gson fills only the fields whose keys appear in a
 * given JSON object and leaves the rest null, or 0 for speakingpart. Keys are matched exactly and
 * case-sensitively against each @SerializedName value, not against the Java field name. @Expose
 * takes effect only when the Gson instance excludes fields that lack it; otherwise every field
 * here is mapped anyway.
 */
package com.daltano.ielts.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetrofitPojoClassDatabase {


    @SerializedName("speakingQstn")
    @Expose
    private String speakingQstn;

    /**
     * Declared int, so the JSON value must parse as a number. An absent key leaves 0, which cannot
     * be told apart from a part sent as 0.
     */
    @SerializedName("speakingpart")
    @Expose
    private int speakingpart;
    /**
     * The Java name starts with a capital letter but the JSON key is "paragraphquestion"; only the
     * annotation decides the mapping.
     */
    @SerializedName("paragraphquestion")
    @Expose
    private String Paragraphquestion;
    @SerializedName("paragraphanswer")
    @Expose
    private String paragraphanswer;
    /**
     * Here the JSON key itself is capitalised, so a response that sends "listeningquestion" would
     * leave this field null.
     */
    @SerializedName("Listeningquestion")
    @Expose
    private String Listeningquestion;
    @SerializedName("Listeninganswer")
    @Expose
    private String Listeninganswer;

    @SerializedName("essayquestion")
    @Expose
    private String essayquestion;

    @SerializedName("essayanswer")
    @Expose
    private String essayanswer;

    @SerializedName("speakingans")
    @Expose
    private String speakingans;

    @SerializedName("readingquestion")
    @Expose
    private String readingquestion;


    @SerializedName("readinganswer")
    @Expose
    private String readinganswer;

    /**
     * "AppsName" and "apsname" below are distinct keys mapped to separate fields; a response that
     * uses one leaves the other null.
     */
    @SerializedName("AppsName")
    @Expose
    private String appsName;

    @SerializedName("AppLink")
    @Expose
    private String appLink;

    /**
     * Kept as a String, so a JSON number sent for this key is read as its text form and compares
     * by string value.
     */
    @SerializedName("devid")
    @Expose
    private String devid;


    @SerializedName("logolink")
    @Expose
    private String logolink;

    @SerializedName("apsname")
    @Expose
    private String apsname;

    @SerializedName("ImageLink")
    @Expose
    private String imageLink;

    @SerializedName("developertitle")
    @Expose
    private String developertitle;

    @SerializedName("developerdiscription")
    @Expose
    private String developerdiscription;


    /**
     * The JSON key uses an underscore, unlike the camel-case field name.
     */
    @SerializedName("reading_passage")
    @Expose
    private String readingPassage;

    /**
     * Getters return the field exactly as Gson or a setter left it, with no default, so callers
     * must handle null for keys the endpoint did not send.
     */
    public String getListeninganswer() {
        return Listeninganswer;
    }

    public void setListeninganswer(String listeninganswer) {
        // Java is case-sensitive, so this assigns the capitalised field from the lower-case
        // parameter without needing this.
        Listeninganswer = listeninganswer;
    }


    public String getParagraphquestion() {
        return Paragraphquestion;
    }

    public void setParagraphquestion(String paragraphquestion) {
        Paragraphquestion = paragraphquestion;
    }

    public String getParagraphanswer() {
        return paragraphanswer;
    }

    public void setParagraphanswer(String paragraphanswer) {
        this.paragraphanswer = paragraphanswer;
    }

    public String getListeningquestion() {
        return Listeningquestion;
    }

    public void setListeningquestion(String listeningquestion) {
        Listeningquestion = listeningquestion;
    }

    public String getEssayquestion() {
        return essayquestion;
    }

    public void setEssayquestion(String essayquestion) {
        this.essayquestion = essayquestion;
    }

    public String getEssayanswer() {
        return essayanswer;
    }

    public void setEssayanswer(String essayanswer) {
        this.essayanswer = essayanswer;
    }

    public String getSpeakingQstn() {
        return speakingQstn;
    }

    public void setSpeakingQstn(String speakingQstn) {
        this.speakingQstn = speakingQstn;
    }


    public String getSpeakingans() {
        return speakingans;
    }

    public void setSpeakingans(String speakingans) {
        this.speakingans = speakingans;
    }

    public int getSpeakingpart() {
        return speakingpart;
    }

    public void setSpeakingpart(int speakingpart) {
        this.speakingpart = speakingpart;
    }

    public String getReadingPassage() {
        return readingPassage;
    }

    public void setReadingPassage(String readingPassage) {
        this.readingPassage = readingPassage;
    }

    public String getReadingquestion() {
        return readingquestion;
    }

    public void setReadingquestion(String readingquestion) {
        this.readingquestion = readingquestion;
    }

    public String getReadinganswer() {
        return readinganswer;
    }

    public void setReadinganswer(String readinganswer) {
        this.readinganswer = readinganswer;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getAppsName() {
        return appsName;
    }

    public void setAppsName(String appsName) {
        this.appsName = appsName;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getDevid() {
        return devid;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public String getLogolink() {
        return logolink;
    }

    public void setLogolink(String logolink) {
        this.logolink = logolink;
    }

    public String getApsname() {
        return apsname;
    }

    public void setApsname(String apsname) {
        this.apsname = apsname;
    }

    public String getDevelopertitle() {
        return developertitle;
    }

    public void setDevelopertitle(String developertitle) {
        this.developertitle = developertitle;
    }

    public String getDeveloperdiscription() {
        return developerdiscription;
    }

    public void setDeveloperdiscription(String developerdiscription) {
        this.developerdiscription = developerdiscription;
    }
}
