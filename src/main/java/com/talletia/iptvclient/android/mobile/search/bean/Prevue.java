/*
 * Holds one program-guide entry as a serializable bean, with a field, getter and setter for each
 * attribute. It is filled in one of two ways. Either prevueMapToBean copies values from a map of
 * string keys, turning "1"-style flags into booleans and a numeric media-services code into a
 * MediaServiceType. Or the request constructor wraps a PrevueRequest built from a channel and a
 * time window, and the attributes stay unset. Java serialization goes through the private
 * readObject and writeObject hooks, which keep the default field handling and add a debug log
 * line.
 */
package com.talletia.iptvclient.android.mobile.search.bean;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.common.video.MediaServiceType;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Prevue implements Serializable
{
    private static final String LOG_TAG = "Prevue";
	
	/**
	 * A fixed version id lets a stored or passed instance be read back after compatible field
	 * changes. Changing it makes streams written with the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Attribute fields stay null or false until set. prevueMapToBean writes all of them except
	 * FileName and UserMixno, which only their setters change, and MediaServices, which it writes
	 * only when the map has a non-empty code.
	 */
	private String PrevueId;
	private String PrevueCode;
	private String PrevueName;
	private String ChannelName;
	private String BoCode;
	private String TelecomCode;
	private String MediaCode;
	private String ChannelCode;
	/**
	 * Boolean flags default to false. When filled from the map, a flag is true only for the exact
	 * string "1".
	 */
	private boolean IsSystemRecordEnable;
	private boolean IsPrivatereCordEnable;
	private boolean IsHot;
	private boolean IsArchive;
	private boolean IsHasPrivateRecord;
	/**
	 * Begin and end times, local and UTC, are kept as the raw strings received, with no parsing,
	 * validation or time-zone conversion here.
	 */
	private String BeginTime; 	
	private String EndTime; 	
	private String UtcBeginTime; 
	private String UtcEndTime; 
	private String SaveDays; 	
	private String SeriesHeadId;	
	private String SeriesName;
	private String SeriesVolume;
	private String SeriesNum;
	/**
	 * Only typed enum attribute; it stays null on a map-built object whose map had no usable
	 * media-services code.
	 */
	private MediaServiceType MediaServices;
	private String Description;
	private String CreateTime;
	private String Actor;
	private String Director;
	private String ReleaseDate;
	private String Writer;
	private String DetailDescribed;
	private boolean IsTimeShift;
	private boolean IsArchiveMode;
	private boolean IsProtection;
	private boolean IsCloseDcaption;
	private String TimeShiftMode;
	private String ArchiveMode;
	private String Copyprotection;	
	private String RatingId;
	private String Language;
	private String AudioLangs;
	private String ReleaseYear;
	private String PlayType;
	private String ProgramId;	
	private String SubTitles;
	private String ProgramType;
	private String ProgramSource;
	private String Dolby;
	private String Tfflag;
	private String PremiereorFinale;
	private String StarRating;
	private String ProgramdeScription;
	private String ProgramLanguage;
	private String BitRate;
	private String Genre;
	private String SubGenre;
	private String EpisodeTitle;
	private String ParentalAdvisory;
	private String TvodMode;
	private boolean IsReminded;
	/**
	 * setRecordList stores the reference it is given. A list taken from the source map is
	 * therefore shared, and later changes to it show up through getRecordList.
	 */
	private List<Object> PrevueRecordList;	
	private String FileName;
	private String UserMixno;
	private String NPVRState;
	private String MarkFileName;


	private String mstrUrl = "";
	/**
	 * Set only by the request constructor and left null for map-built objects. Because it is not
	 * transient, default serialization writes it along with the attributes.
	 */
	private PrevueRequest mPrevueReq = null;

	/**
	 * Callback type with no methods, accepted as the last argument of the request constructor.
	 */
	public interface PrevueCallback {
	}
	
	/**
	 * Builds only the request, passing the channel id, start time, end time and mix number in that
	 * order. Every attribute field keeps its default of null or false.
	 */
	public Prevue( String channelID,  String startTime,  String endTime,String channelMixNo, PrevueCallback cb)
	{
		mPrevueReq = new PrevueRequest(channelID, startTime, endTime , channelMixNo);
	}
	
	/**
	 * Fills the attributes from the map and leaves mPrevueReq null. A null map throws
	 * NullPointerException on the first lookup.
	 */
	public Prevue( Map<String, Object> map )
	{
		prevueMapToBean ( map );
	}
	
	/**
	 * Public so an existing instance can be refilled. Each call overwrites every mapped field, so
	 * keys missing from the new map reset fields to null or false. The exception is MediaServices,
	 * which keeps its previous value when the code is missing or empty. Every value except
	 * recordInfo is cast to String, so a non-String value throws ClassCastException and leaves the
	 * later fields unchanged. Example: {"prevuename":"News","ishot":"1"} gives PrevueName "News",
	 * IsHot true, and every other mapped field null or false.
	 */
	public void prevueMapToBean (Map<String, Object> map )
	{
		setPrevueId((String) map.get("prevueid"));
		setPrevueCode((String) map.get("prevuecode"));
		setPrevueName((String) map.get("prevuename"));
		setChannelName((String) map.get("channelname"));
		setBoCode((String) map.get("bocode"));
		setTelecomCode((String) map.get("telecomcode"));
		setMediaCode((String) map.get("mediacode"));
		setChannelCode((String) map.get("channelcode"));
		// Flags go through convertStringToboolean: "1" gives true, while "0", "true", "yes" or a
		// missing key give false.
		setIsSystemRecordEnable(convertStringToboolean((String) map.get("systemrecordenable")));
		setIsPrivatereCordEnable(convertStringToboolean((String) map.get("privaterecordenable")));
		setIsHot(convertStringToboolean((String) map.get("ishot")));
		setIsArchive(convertStringToboolean((String) map.get("isarchive")));
		setIsHasPrivateRecord(convertStringToboolean((String) map.get("hasprivaterecord")));
		setBeginTime((String) map.get("begintime"));
		setEndTime((String) map.get("endtime"));
		setUtcBeginTime((String) map.get("utcbegintime"));
		setUtcEndTime((String) map.get("utcendtime"));
		setSaveDays((String) map.get("savedays"));
		setSeriesHeadId((String) map.get("seriesheadid"));
		setSeriesName((String) map.get("seriesname"));
		setSeriesVolume((String) map.get("seriesvolume"));
		setSeriesNum((String) map.get("seriesnum"));
		// The code is parsed as a decimal int before lookup; "3", for example, is passed on as 3.
		// A non-numeric string throws NumberFormatException out of this method, or out of the map
		// constructor, before the fields below are set.
		String mediaServicesValue = (String) map.get("mediaservices");
		// TextUtils.isEmpty already returns true for null, so both a missing key and an empty
		// string skip the lookup.
		if (mediaServicesValue != null &&
		        !TextUtils.isEmpty(mediaServicesValue))
		{
			setMediaServices(MediaServiceType.valueOf(Integer.parseInt(mediaServicesValue)));
		}
		setDescription((String) map.get("description"));
		setCreateTime((String) map.get("createtime"));
		setActor((String) map.get("actor"));
		setDirector((String) map.get("director"));
		setReleaseDate((String) map.get("releasedate"));
		setWriter((String) map.get("writer"));
		setDetailDescribed((String) map.get("detaildescribed"));
		setIsTimeShift(convertStringToboolean((String) map.get("istimeshift")));
		setIsArchiveMode(convertStringToboolean((String) map.get("isarchivemode")));
		setIsProtection(convertStringToboolean((String) map.get("isprotection")));
		// Keys are case-sensitive and do not always match field names, as here where
		// "closedcaption" fills IsCloseDcaption. Renaming a field does not change its key, but the
		// key strings must match the source map exactly.
		setIsCloseDcaption(convertStringToboolean((String) map.get("closedcaption")));
		setTimeShiftMode((String) map.get("timeshiftmode"));
		setArchiveMode((String) map.get("archivemode"));
		setCopyprotection((String) map.get("copyprotection"));
		setRatingId((String) map.get("ratingid"));
		setLanguage((String) map.get("language"));
		setAudioLangs((String) map.get("audiolangs"));
		setReleaseYear((String) map.get("releaseyear"));
		setPlayType((String) map.get("playtype"));
		setProgramId((String) map.get("programid"));
		setSubTitles((String) map.get("subtitles"));
		setProgramType((String) map.get("programtype"));
		setProgramSource((String) map.get("programsource"));
		setDolby((String) map.get("dolby"));
		setTfflag((String) map.get("tfflag"));
		setPremiereorFinale((String) map.get("premiereorfinale"));
		setStarRating((String) map.get("starrating"));
		setProgramdeScription((String) map.get("programdescription"));
		setProgramLanguage((String) map.get("programlanguage"));
		setBitRate((String) map.get("bitrate"));
		setGenre((String) map.get("genre"));
		setSubGenre((String) map.get("subgenre"));
		setEpisodeTitle((String) map.get("episodetitle"));
		setParentalAdvisory((String) map.get("parentaladvisory"));
		setTvodMode((String) map.get("tvodmode"));
		setIsReminded(convertStringToboolean((String) map.get("isreminded")));
		setNPVRState((String) map.get("npvrstate"));
		// "recordInfo" is the only mixed-case key. The unchecked cast throws ClassCastException
		// only if the value is not a List, and element types are never checked.
		setRecordList((List<Object>) map.get("recordInfo"));
		// Key "file" fills MarkFileName, not FileName.
		setMarkFileName((String) map.get("file"));
	}
	
	public void checkNPVR( ) 
	{
	}
	

	public String getPrevueId() {
		return PrevueId;
	}

	public void setPrevueId(String prevueId) {
		PrevueId = prevueId;
	}

	public String getPrevueCode() {
		return PrevueCode;
	}

	public void setPrevueCode(String prevueCode) {
		PrevueCode = prevueCode;
	}

	public String getPrevueName() {
		return PrevueName;
	}

	public void setPrevueName(String prevueName) {
		PrevueName = prevueName;
	}

	public String getBoCode() {
		return BoCode;
	}

	public void setBoCode(String boCode) {
		BoCode = boCode;
	}

	public String getTelecomCode() {
		return TelecomCode;
	}

	public void setTelecomCode(String telecomCode) {
		TelecomCode = telecomCode;
	}

	public String getMediaCode() {
		return MediaCode;
	}

	public void setMediaCode(String mediaCode) {
		MediaCode = mediaCode;
	}

	public String getChannelCode() {
		return ChannelCode;
	}

	public void setChannelCode(String channelCode) {
		ChannelCode = channelCode;
	}

	public boolean getIsSystemRecordEnable() {
		return IsSystemRecordEnable;
	}

	public void setIsSystemRecordEnable(boolean isSystemRecordEnable) {
		IsSystemRecordEnable = isSystemRecordEnable;
	}

	public boolean getIsPrivatereCordEnable() {
		return IsPrivatereCordEnable;
	}

	public void setIsPrivatereCordEnable(boolean isPrivatereCordEnable) {
		IsPrivatereCordEnable = isPrivatereCordEnable;
	}

	public boolean getIsHot() {
		return IsHot;
	}

	public void setIsHot(boolean isHot) {
		IsHot = isHot;
	}

	public boolean getIsArchive() {
		return IsArchive;
	}

	public void setIsArchive(boolean isArchive) {
		IsArchive = isArchive;
	}

	public boolean getIsHasPrivateRecord() {
		return IsHasPrivateRecord;
	}

	public void setIsHasPrivateRecord(boolean isHasPrivateRecord) {
		IsHasPrivateRecord = isHasPrivateRecord;
	}

	public String getBeginTime() {
		return BeginTime;
	}

	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getUtcBeginTime() {
		return UtcBeginTime;
	}

	public void setUtcBeginTime(String utcBeginTime) {
		UtcBeginTime = utcBeginTime;
	}

	public String getUtcEndTime() {
		return UtcEndTime;
	}

	public void setUtcEndTime(String utcEndTime) {
		UtcEndTime = utcEndTime;
	}

	public String getSaveDays() {
		return SaveDays;
	}

	public void setSaveDays(String saveDays) {
		SaveDays = saveDays;
	}

	public String getSeriesHeadId() {
		return SeriesHeadId;
	}

	public void setSeriesHeadId(String seriesHeadId) {
		SeriesHeadId = seriesHeadId;
	}

	public String getSeriesName() {
		return SeriesName;
	}

	public void setSeriesName(String seriesName) {
		SeriesName = seriesName;
	}

	public String getSeriesVolume() {
		return SeriesVolume;
	}

	public void setSeriesVolume(String seriesVolume) {
		SeriesVolume = seriesVolume;
	}

	public String getSeriesNum() {
		return SeriesNum;
	}

	public void setSeriesNum(String seriesNum) {
		SeriesNum = seriesNum;
	}

	public MediaServiceType getMediaServices() {
		return MediaServices;
	}

	public void setMediaServices(MediaServiceType mediaServices) {
		MediaServices = mediaServices;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getActor() {
		return Actor;
	}

	public void setActor(String actor) {
		Actor = actor;
	}

	public String getDirector() {
		return Director;
	}

	public void setDirector(String director) {
		Director = director;
	}

	public String getReleaseDate() {
		return ReleaseDate;
	}

	public void setReleaseDate(String releaseDate) {
		ReleaseDate = releaseDate;
	}

	public String getWriter() {
		return Writer;
	}

	public void setWriter(String writer) {
		Writer = writer;
	}

	public String getDetailDescribed() {
		return DetailDescribed;
	}

	public void setDetailDescribed(String detailDescribed) {
		DetailDescribed = detailDescribed;
	}

	public boolean getIsTimeShift() {
		return IsTimeShift;
	}

	public void setIsTimeShift(boolean isTimeShift) {
		IsTimeShift = isTimeShift;
	}

	public boolean getIsArchiveMode() {
		return IsArchiveMode;
	}

	public void setIsArchiveMode(boolean isArchiveMode) {
		IsArchiveMode = isArchiveMode;
	}

	public boolean getIsProtection() {
        return IsProtection;
    }

    public void setIsProtection(boolean isProtection) {
        IsProtection = isProtection;
    }

    public boolean getIsCloseDcaption() {
        return IsCloseDcaption;
    }

    public void setIsCloseDcaption(boolean isCloseDcaption) {
        IsCloseDcaption = isCloseDcaption;
    }

    public String getTimeShiftMode() {
		return TimeShiftMode;
	}

	public void setTimeShiftMode(String timeShiftMode) {
		TimeShiftMode = timeShiftMode;
	}

	public String getArchiveMode() {
	    return ArchiveMode;
	}

	public void setArchiveMode(String archiveMode) {
	    ArchiveMode = archiveMode;
	}

	public String getCopyprotection() {
	    return Copyprotection;
	}

	public void setCopyprotection(String copyprotection) {
	    Copyprotection = copyprotection;
	}

	public String getRatingId() {
	    return RatingId;
	}

	public void setRatingId(String ratingId) {
	    RatingId = ratingId;
	}

	public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public String getAudioLangs() {
        return AudioLangs;
    }

    public void setAudioLangs(String audioLangs) {
        AudioLangs = audioLangs;
    }

    public String getReleaseYear() {
        return ReleaseYear;
    }

    public void setReleaseYear(String releaseYear) {
        ReleaseYear = releaseYear;
    }

    public String getPlayType() {
        return PlayType;
    }

    public void setPlayType(String playType) {
        PlayType = playType;
    }

    public String getProgramId() {
        return ProgramId;
    }

    public void setProgramId(String programId) {
        ProgramId = programId;
    }

    public String getSubTitles() {
        return SubTitles;
    }

    public void setSubTitles(String subTitles) {
        SubTitles = subTitles;
    }

    public String getProgramType() {
        return ProgramType;
    }

    public void setProgramType(String programType) {
        ProgramType = programType;
    }

    public String getProgramSource() {
        return ProgramSource;
    }

    public void setProgramSource(String programSource) {
        ProgramSource = programSource;
    }

    public String getDolby() {
        return Dolby;
    }

    public void setDolby(String dolby) {
        Dolby = dolby;
    }

    public String getTfflag() {
        return Tfflag;
    }

    public void setTfflag(String tfflag) {
        Tfflag = tfflag;
    }

    public String getPremiereorFinale() {
        return PremiereorFinale;
    }

    public void setPremiereorFinale(String premiereorFinale) {
        PremiereorFinale = premiereorFinale;
    }

    public String getStarRating() {
        return StarRating;
    }

    public void setStarRating(String starRating) {
        StarRating = starRating;
    }

    public String getProgramdeScription() {
        return ProgramdeScription;
    }

    public void setProgramdeScription(String programdeScription) {
        ProgramdeScription = programdeScription;
    }

    public String getProgramLanguage() {
        return ProgramLanguage;
    }

    public void setProgramLanguage(String programLanguage) {
        ProgramLanguage = programLanguage;
    }

    public String getBitRate() {
        return BitRate;
    }

    public void setBitRate(String bitRate) {
        BitRate = bitRate;
    }

    public String getGenre() {
        return Genre;
    }

    public void setGenre(String genre) {
        Genre = genre;
    }

    public String getSubGenre() {
        return SubGenre;
    }

    public void setSubGenre(String subGenre) {
        SubGenre = subGenre;
    }

    public String getEpisodeTitle() {
        return EpisodeTitle;
    }

    public void setEpisodeTitle(String episodeTitle) {
        EpisodeTitle = episodeTitle;
    }

    public String getParentalAdvisory() {
        return ParentalAdvisory;
    }

    public void setParentalAdvisory(String parentalAdvisory) {
        ParentalAdvisory = parentalAdvisory;
    }

    public String getTvodMode() {
        return TvodMode;
    }

    public void setTvodMode(String tvodMode) {
        TvodMode = tvodMode;
    }

    public boolean getIsReminded() {
		return IsReminded;
	}

    public void setIsReminded(boolean isReminded) {
		IsReminded = isReminded;
	}

    /**
     * Returns the stored list itself, not a copy. It is null when the map had no "recordInfo"
     * entry or a null value for it.
     */
    public List<Object> getRecordList() {
		return PrevueRecordList;
	}

    public void setRecordList(List<Object> list) {
		PrevueRecordList = list;
	}

	public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }
	
	public String getUserMixno() {
        return UserMixno;
    }

	/**
	 * The parameter has the same name as the field, so "this." is required; without it the value
	 * would be assigned back to the parameter and the field would never change.
	 */
	public void setUserMixno(String UserMixno) {
		this.UserMixno = UserMixno;
    }
	
	public String getNPVRState() {
        return NPVRState;
    }

	public void setNPVRState(String NPVRState) {
		this.NPVRState = NPVRState;
    }

	public String getChannelName() {
		return ChannelName;
	}

    public void setChannelName(String ChannelName) {
        this.ChannelName = ChannelName;
    }

	public String getMarkFileName() {
		return MarkFileName;
	}

	public void setMarkFileName(String markFileName) {
		MarkFileName = markFileName;
	}

	/**
	 * TextUtils.equals compares by content and accepts null on either side, so a null value
	 * returns false without throwing. The match is exact: " 1", "01" and "true" all give false.
	 */
	private boolean convertStringToboolean( String value )
	{
		if(TextUtils.equals(value, "1"))
			return  true;
		else
			return  false;
	}

    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        // defaultReadObject must come first so the stream is read in the layout defaultWriteObject
        // produced. It restores every non-transient field, including mPrevueReq.
        in.defaultReadObject();
        // Logs under the runtime class name, so a subclass instance logs its own name instead of
        // "Prevue".
        LogEx.d(getClass().getName(), "readObject");
    }

    private void writeObject(java.io.ObjectOutputStream out) throws IOException
    {
        // defaultWriteObject writes every non-transient field. A non-serializable mPrevueReq or
        // any non-serializable element in the record list makes this throw
        // NotSerializableException.
        out.defaultWriteObject();
        LogEx.d(getClass().getName(), "writeObject");
    }

}
