/*
 * Declares, as enums nested in one holder class, the fixed sets of named values for API method
 * arguments: stream protocols and playlist types, delivery systems, shutdown and viewing states,
 * log levels, measurement kinds, and several metadata keys. No methods or state are declared, so
 * each enum has only what Java gives every enum: name(), ordinal(), values() in declaration order,
 * and valueOf(String), which needs the exact spelling. Because ordinals follow declaration order,
 * inserting or reordering constants changes the ordinal of every later constant in that enum.
 */
package tv.agama.emp.client;

/**
 * This class contains all enumerations used for API methods arguments
 *
 */
public final class Definitions {

    /**
     * The trailing comma after the last constant is legal Java, so a constant can be appended here
     * without editing the line before it.
     */
    public enum DsPlaylistType {
        EVENT,
        VOD,
        LIVE,
    }

    /**
     * UNDEFINED is declared first, so its ordinal is 0 and it is the first element of values();
     * inserting a constant ahead of it would change that.
     */
    public enum DsProtocol {
        UNDEFINED,
        APPLE_HLS,
        MS_SMOOTH,
        ADOBE_HDS,
        MPEG_DASH,
    }

    /**
     * Declaration order gives ordinals HTTP 0, RTSP 1, MYRIO 2; any code that stores or compares
     * ordinals depends on this order.
     */
    public enum VodProtocol {
        HTTP,
        RTSP,
        MYRIO,
    }

    /**
     * Ordinals run from DVB_C at 0 to ISDB_T at 5, so adding a constant in the middle shifts IP,
     * ATSC and ISDB_T up by one.
     */
    public enum DtvDeliverySystem {
        DVB_C,
        DVB_S,
        DVB_T,
        IP,
        ATSC,
        ISDB_T,
    }

    /**
     * valueOf("REBOOT") returns REBOOT, but valueOf("reboot") throws IllegalArgumentException,
     * because matching is case-sensitive on the declared name.
     */
    public enum ShutdownType {
        NORMAL_SHUTDOWN,
        REBOOT,
        HARD_STANDBY,
        RESTART,
        ABNORMAL_TERMINATION,
    }

    /**
     * SEEK is declared last with ordinal 8, so appending a new state keeps the ordinals of the
     * existing nine.
     */
    public enum ViewStates {
        PAUSED,
        PLAYING,
        FASTFORWARDING,
        REWINDING,
        FAILED,
        INITIAL_BUFFERING,
        STALLED,
        NO_ACCESS,
        SEEK,
    }

    /**
     * Enum compareTo orders by ordinal, so FATAL compares lowest and INTERNAL highest; reordering
     * these lines reverses or reshuffles any comparison made with compareTo.
     */
    public enum LogLevel {
        FATAL,
        ERROR,
        WARNING,
        INFO,
        DEBUG,
        INTERNAL
    }

    public enum Measurement { // all possible measurements
        /**
         * Each line declares one distinct constant, and values() returns them in exactly this
         * order, so appending at the end of the list, rather than inserting alphabetically, keeps
         * the existing ordinals.
         */
        AUDIO_BUFFER_OVERFLOW,
        AUDIO_BUFFER_UNDERFLOW,
        AUDIO_DECODING_ERROR,
        AUDIO_DISCONTINUITY,
        AUDIO_OUT_OF_SYNC_ERROR,
        CPU_USAGE,
        CURRENT_NUMBER_OF_RECORDINGS,
        FAN_RPM,
        FEC_CORRECTED_PACKET_COUNT,
        FEC_UNCORRECTED_PACKET_COUNT,
        FREE_DISK_SPACE,
        FREE_MEMORY,
        HD_TEMPERATURE,
        HDCP_AUTHENTICATIONS_FAILED,
        HDCP_AUTHENTICATIONS_SUCCEDED,
        IP_INTERFACE_BITRATE,
        IP_STREAM_BITRATE,
        NON_AV_DISCONTINUITY,
        RF_BER,
        RF_BER_PREVITERBI,
        RF_BER_POSTVITERBI,
        RF_MER,
        RF_SIGNAL_STRENGTH,
        RF_SIGNAL_STRENGTH_DBM_50_OHM,
        RF_SIGNAL_STRENGTH_DBM_75_OHM,
        RF_SIGNAL_STRENGTH_DBMV,
        RF_SNR,
        RF_UNCORRECTED_BLOCK_ERRORS,
        RTP_DROPPED_PACKET_COUNT,
        RTP_LATE_PACKET_DROPPED_COUNT,
        RTP_DUPLICATED_PACKET_COUNT,
        RTP_PACKET_COUNT,
        RTP_LOST_PACKET_COUNT,
        RTP_REORDERED_PACKET_COUNT,
        SOURCE_BUFFER_OVERFLOW,
        SOURCE_BUFFER_UNDERFLOW,
        TIMESHIFT_DELAY,
        TR135_GMIN,
        TR135_LOSS_EVENTS,
        TR135_LOSS_EVENTS_BEFORE_EC,
        TR135_MAXIMUM_LOSS_PERIOD,
        TR135_MINIMUM_LOSS_DISTANCE,
        TR135_OVERRUNS,
        TR135_SEVERE_LOSS_INDEX_COUNT,
        TR135_UNDERRUNS,
        TS_STREAM_BITRATE,
        UI_REACTIVITY_TIME,
        VIDEO_BUFFER_OVERFLOW,
        VIDEO_BUFFER_UNDERFLOW,
        VIDEO_DECODING_ERROR,
        VIDEO_DISCONTINUITY,
        VIDEO_OUT_OF_SYNC_ERROR,
        VQE_CHANNEL_CHANGE_REQUESTS,
        VQE_POST_REPAIR_LOSSES_RCC,
        VQE_PRIMARY_RTCP_INPUTS,
        VQE_PRIMARY_RTCP_OUTPUTS,
        VQE_RCC_ABORTS_BURST_ACTIVITY,
        VQE_RCC_ABORTS_BURST_START,
        VQE_RCC_ABORTS_OTHER,
        VQE_RCC_ABORTS_RESPONSE_INVALID,
        VQE_RCC_ABORTS_RESPONSE_TIMEOUT,
        VQE_RCC_ABORTS_SERVER_REJECT,
        VQE_RCC_ABORTS_STUN_TIMEOUT,
        VQE_RCC_ABORTS_TOTAL,
        VQE_RCC_REQUESTS,
        VQE_REPAIR_RTCP_INPUTS,
        VQE_REPAIR_RTCP_STUN_INPUTS,
        VQE_REPAIR_RTCP_STUN_OUTPUTS,
        RET_PACKET_DROPS,
        RET_PACKET_DROPS_LATE,
        RET_PACKETS_RECEIVED,
        VQE_REPAIR_RTP_STUN_INPUTS,
        VQE_REPAIR_RTP_STUN_OUTPUTS,
        RET_REQUESTS_POLICED,
        RET_REQUESTS,
        VQE_TUNER_QUEUE_DROPS,
        VQE_UNDERRUNS,
        WAN_RX_PACKET_COUNT,
        WAN_RX_BYTE_COUNT,
        WAN_RX_CRC_ERROR_PACKET_COUNT,
        WAN_RX_LOST_PACKET_COUNT,
        WAN_TX_PACKET_COUNT,
        WAN_TX_BYTE_COUNT,
        WAN_TX_LOST_PACKET_COUNT,
        WLAN_RX_PACKET_COUNT,
        WLAN_RX_BYTE_COUNT,
        WLAN_RX_CRC_ERROR_PACKET_COUNT,
        WLAN_TX_PACKET_COUNT,
        WLAN_TX_BYTE_COUNT,
        WLAN_TX_SUCCESSFUL_PACKETS,
        WLAN_TX_PACKET_RETRY_COUNTS,
        DS_NR_OF_CONTENT_PROFILE_BITRATE_DOWN_CHANGES,
        DS_NR_OF_CONTENT_PROFILE_BITRATE_UP_CHANGES,
        DS_NR_OF_SEGMENTS_REQUESTED,
        DS_NR_OF_SEGMENTS_RECEIVED,
        DS_NR_OF_SEGMENT_TIMEOUTS,
        DS_NR_OF_SEGMENT_FAILURES,
        DS_NR_OF_SEGMENT_UNDERRUNS,
        DS_SEGMENT_READ_BITRATE,
        DS_SEGMENT_PROFILE_BITRATE,
        DS_SEGMENT_NR_READ_BITRATE_BELOW_PROFILE,
        DS_SEGMENTS_TOTAL_TIME,
        DS_NR_OF_SEGMENT_BUFFER_LEVEL,
        RET_CORRECTED_PACKET_COUNT,
        RET_PACKETS_REQUESTED,
        RET_MAX_HOLE_SIZE,
        APPLICATION_STARTUP_TIME,
        BYTES_RECEIVED,
        NR_OF_FRAMES_ENCODED,
        /**
         * NR_OF_FRAMES_DROPPED and NUMBER_OF_FRAMES_DROPPED, declared further down, are two
         * separate constants with different names and ordinals; neither is an alias of the other,
         * and the same holds for the repeated and decoded frame counters.
         */
        NR_OF_FRAMES_DROPPED,
        NUMBER_OF_FRAMES_REPEATED,
        WLAN_SIGNAL_STRENGTH,
        WLAN_SIGNAL_STRENGTH_DBMV,
        WLAN_SIGNAL_STRENGTH_DBM,
        WLAN_PER,
        WLAN_SNR,
        MOBILE_SIGNAL_STRENGTH,
        MOBILE_SIGNAL_STRENGTH_DBMV,
        MOBILE_SIGNAL_STRENGTH_DBM,
        MOBILE_SNR,
        DS_NR_OF_REQUESTS,
        DS_NR_OF_REQUEST_ERRORS,
        DS_SEGMENT_PROFILE_NR,
        DS_SEGMENT_SOURCE_IP,
        DS_MANIFEST_SOURCE_IP,
        CA_GENERIC_ERRORS,
        EPG_NUMBER_OF_REQUESTS,
        EPG_NUMBER_OF_TIMEOUTS,
        VQE_POST_REPAIR_OUTPUTS,
        VQE_PRE_REPAIR_LOSSES,
        VQE_POST_REPAIR_LOSSES,
        VQE_RCC_WITH_LOSS,
        RTP_EXPECTED_PACKET_COUNT,
        TR135_PACKETS_EXPECTED,
        TR135_PACKETS_RECEIVED,
        TR135_PACKETS_LOST,
        TR135_PACKETS_LOST_BEFORE_EC,
        HTTP_REQUEST_STATUS_CODE_1XX,
        HTTP_REQUEST_STATUS_CODE_2XX,
        HTTP_REQUEST_STATUS_CODE_3XX,
        HTTP_REQUEST_STATUS_CODE_4XX,
        HTTP_REQUEST_STATUS_CODE_5XX,
        NR_OF_FRAMES_DECODED,
        CPU_TEMPERATURE,
        PLAYBACK_DELTA_TO_ORIGIN,
        ORIGIN_TIMESTAMP,
        RF_BER_PREREEDSOLOMON,
        RF_BER_PREBCH,
        RF_BER_POSTBCH,
        RF_BER_PRELDPC,
        RF_BER_POSTLDPC,
        PLAYBACK_POSITION,
        BUFFER_LENGTH,
        STREAM_DELTA_TO_ORIGIN,
        VQE_REPAIR_RTP_DROPS,
        VQE_REPAIR_RTP_DROPS_LATE,
        VQE_REPAIR_RTP_INPUTS,
        VQE_REPAIRS_POLICED,
        VQE_REPAIRS_REQUESTED,
        NR_OF_FRAMES_REPEATED,
        RET_PRE_REPAIR_LOSSES,
        RET_POST_REPAIR_LOSSES,
        FCC_REQUESTS,
        FCC_ABORTS,
        FCC_PACKET_LOSS,
        NUMBER_OF_FRAMES_DROPPED,
        NUMBER_OF_FRAMES_DECODED,
        /**
         * SEGMENT_READ_BITRATE and SEGMENT_PROFILE_BITRATE are separate constants from
         * DS_SEGMENT_READ_BITRATE and DS_SEGMENT_PROFILE_BITRATE, so equality checks and switch
         * cases must name the one that was actually passed.
         */
        SEGMENT_READ_BITRATE,
        SEGMENT_PROFILE_NUMBER,
        SEGMENT_PROFILE_BITRATE
    }

    /**
     * ProbeMetadata and DeviceMetadata are separate types, so a constant of one cannot be passed
     * where the other is required; converting with DeviceMetadata.valueOf(probe.name()) works for
     * matching names and throws IllegalArgumentException otherwise.
     */
    public enum ProbeMetadata {
        STB_MAC,
        STB_IP,
        STB_SERIAL_NUMBER,
        STB_MANUFACTURER,
        STB_MODEL,
        STB_CHIPSET,
        EMPCLIENT_INTEGRATION_VERSION,
        EMPCLIENT_INTEGRATION_BUILDDATE,
        /**
         * This name differs from INTEGRATION_SPECIFIC_DEVICE_METADATA in DeviceMetadata, so a
         * name-based conversion fails for this one constant, even though both sit at ordinal 8.
         */
        INTEGRATION_SPECIFIC_PROBE_METADATA,
        PLATFORM_VERSION,
        FIRMWARE_VERSION,
        MIDDLEWARE,
        MIDDLEWARE_VERSION,
        CA_SYSTEM,
        EDID_INFORMATION,
        CONFIGURATION_SET_FROM,
        DISK_SIZE,
        WAN_LINK_SPEED,
        WLAN_CHANNEL,
        WLAN_BANDWIDTH,
        WLAN_CHANNEL_BANDWIDTH,
        STB_EXTERNAL_ID,
        LOCATION_DESCRIPTION,
        SMARTCARD_ID,
        CA_PAIRING_ID,
        CA_ENTITLEMENT,
        PARENTAL_CONTROL_PARAMETERS,
        USER_PIN_CODE,
        SERVICE_GROUP,
        USER_ACCOUNT_ID,
        DEVICE_TYPE,
        SOFT_STANDBY,
        DEVICE_ID,
        SERVICE_STATUS,
        EMM,
        RF,
        NETWORK,
        MULTISCREEN
    }

    /**
     * The first 38 constants match ProbeMetadata in order and ordinal, except at ordinal 8; the
     * constants from HDD_PARAMETERS onward have no counterpart in ProbeMetadata.
     */
    public enum DeviceMetadata {
        STB_MAC,
        STB_IP,
        STB_SERIAL_NUMBER,
        STB_MANUFACTURER,
        STB_MODEL,
        STB_CHIPSET,
        EMPCLIENT_INTEGRATION_VERSION,
        EMPCLIENT_INTEGRATION_BUILDDATE,
        INTEGRATION_SPECIFIC_DEVICE_METADATA,
        PLATFORM_VERSION,
        FIRMWARE_VERSION,
        MIDDLEWARE,
        MIDDLEWARE_VERSION,
        CA_SYSTEM,
        EDID_INFORMATION,
        CONFIGURATION_SET_FROM,
        DISK_SIZE,
        WAN_LINK_SPEED,
        WLAN_CHANNEL,
        WLAN_BANDWIDTH,
        WLAN_CHANNEL_BANDWIDTH,
        STB_EXTERNAL_ID,
        LOCATION_DESCRIPTION,
        SMARTCARD_ID,
        CA_PAIRING_ID,
        CA_ENTITLEMENT,
        PARENTAL_CONTROL_PARAMETERS,
        USER_PIN_CODE,
        SERVICE_GROUP,
        USER_ACCOUNT_ID,
        DEVICE_TYPE,
        SOFT_STANDBY,
        DEVICE_ID,
        SERVICE_STATUS,
        EMM,
        RF,
        NETWORK,
        MULTISCREEN,
        HDD_PARAMETERS,
        DEVICE_OS,
        DEVICE_BROWSER,
        APPLICATION,
        APPLICATION_VERSION,
        DEVICE_LATITUDE,
        DEVICE_LONGITUDE,
        DATA_CONNECTION_TYPE,
        DEVICE_MANUFACTURER,
        DEVICE_MODEL,
        DEVICE_IP,
        DEVICE_OS_VERSION,
        PLAYER,
        PLAYER_VERSION,
        DEVICE_BROWSER_VERSION
    }

    /**
     * SessionMetadata and StateMetadata share their first 41 constants in the same order, so
     * ordinals 0 to 40 agree between them.
     */
    public enum SessionMetadata {
        DE_JITTER_BUFFER_SIZE_IN_KILOBYTE,
        CHANNEL_CHANGE_TIME,
        IGMP_JOIN_TIME,
        IGMP_LEAVE_TIME,
        INITIAL_BUFFERING_TIME,
        INITIAL_RANDOM_ACCESS_TIME,
        RTSP_SETUP_TIME,
        RTSP_TEARDOWN_TIME,
        TR135_SEVERE_LOSS_MIN_DISTANCE,
        TUNED_FREQUENCY,
        TUNING_TIME,
        VOD_SETUP_DELAY,
        GENERIC_DESCRIPTION,
        CONTENT_TITLE,
        CONTENT_DESCRIPTION,
        SPECIFIED_DURATION,
        DS_NR_OF_SEGMENT_BUFFERS,
        DS_SEGMENT_BUFFER_SIZE,
        DS_NR_OF_PREBUFFERED_SEGMENTS,
        DS_SEGMENT_PREBUFFER_SIZE,
        NR_OF_REDIRECTS,
        DS_ORIGINATING_SOURCE,
        DS_ORIGINATING_SERVER_MANIFEST,
        DS_ORIGINATING_SERVER_SEGMENT,
        DS_INITIAL_PROFILE,
        DS_NR_OF_CONTENT_PROFILES,
        DS_MANIFEST_FILE,
        HLS_INITIAL_PATPMT,
        DS_PLAYLIST_TYPE,
        DATA_CONNECTION_TYPE,
        IP_NEGOTIATED_BITRATE,
        CONTENT_CA_SYSTEM,
        RF_MODULATION,
        RF_SYMBOLRATE,
        RF_STANDARD,
        DS_EXIT_BEFORE_INITIAL_PLAY,
        DS_EXIT_WHILE_STALLED,
        CONTENT_SERVICE_TITLE,
        CONTENT_TYPE,
        APP_SUCCESSFULLY_STARTED,
        APP_STARTUP_TIME,
        /**
         * CDN takes ordinal 41 here, which pushes STREAM_SETUP_TIME to 42, while
         * StateMetadata.STREAM_SETUP_TIME is 41; mapping StateMetadata to SessionMetadata by
         * ordinal would therefore turn STREAM_SETUP_TIME into CDN, whereas mapping by name gives
         * the right constant.
         */
        CDN,
        STREAM_SETUP_TIME,
        /**
         * StateMetadata has no constant for NUMBER_OF_CONTENT_PROFILES, ASSET_DURATION,
         * MANIFEST_URI, SERVICE_NAME or CDN, so StateMetadata.valueOf with any of these names
         * throws IllegalArgumentException.
         */
        NUMBER_OF_CONTENT_PROFILES,
        ASSET_DURATION,
        MANIFEST_URI,
        SERVICE_NAME
    }

    /**
     * StateMetadata is its own type, separate from SessionMetadata, even where the names match; a
     * session key cannot be passed where a state key is required without converting it by name.
     */
    public enum StateMetadata {
        DE_JITTER_BUFFER_SIZE_IN_KILOBYTE,
        CHANNEL_CHANGE_TIME,
        IGMP_JOIN_TIME,
        IGMP_LEAVE_TIME,
        INITIAL_BUFFERING_TIME,
        INITIAL_RANDOM_ACCESS_TIME,
        RTSP_SETUP_TIME,
        RTSP_TEARDOWN_TIME,
        TR135_SEVERE_LOSS_MIN_DISTANCE,
        TUNED_FREQUENCY,
        TUNING_TIME,
        VOD_SETUP_DELAY,
        GENERIC_DESCRIPTION,
        CONTENT_TITLE,
        CONTENT_DESCRIPTION,
        SPECIFIED_DURATION,
        DS_NR_OF_SEGMENT_BUFFERS,
        DS_SEGMENT_BUFFER_SIZE,
        DS_NR_OF_PREBUFFERED_SEGMENTS,
        DS_SEGMENT_PREBUFFER_SIZE,
        NR_OF_REDIRECTS,
        DS_ORIGINATING_SOURCE,
        DS_ORIGINATING_SERVER_MANIFEST,
        DS_ORIGINATING_SERVER_SEGMENT,
        DS_INITIAL_PROFILE,
        DS_NR_OF_CONTENT_PROFILES,
        DS_MANIFEST_FILE,
        HLS_INITIAL_PATPMT,
        DS_PLAYLIST_TYPE,
        DATA_CONNECTION_TYPE,
        IP_NEGOTIATED_BITRATE,
        CONTENT_CA_SYSTEM,
        RF_MODULATION,
        RF_SYMBOLRATE,
        RF_STANDARD,
        DS_EXIT_BEFORE_INITIAL_PLAY,
        DS_EXIT_WHILE_STALLED,
        CONTENT_SERVICE_TITLE,
        CONTENT_TYPE,
        APP_SUCCESSFULLY_STARTED,
        APP_STARTUP_TIME,
        /**
         * STREAM_SETUP_TIME is the last constant here, at ordinal 41, so values() has 42 elements;
         * adding a constant after it leaves every existing ordinal unchanged.
         */
        STREAM_SETUP_TIME
    }
}
