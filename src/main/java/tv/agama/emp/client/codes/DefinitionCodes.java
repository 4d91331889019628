/*
 * Translates the client's definition enums into the integer codes used for them, with one static
 * method per enum. Each method starts from a fallback value, switches on the constant, overwrites
 * the fallback when a case matches and returns the result. The methods hold no state and need no
 * call order, and none calls another. Within one enum several constants can share a code, so a
 * returned integer does not always identify a single constant.
 */
package tv.agama.emp.client.codes;

import tv.agama.emp.client.Definitions;

/**
 * Maps the client's definition enums to their numeric codes; values without a code map to -1.
 */
public final class DefinitionCodes {

    /**
     * Orders the playlist types from EVENT at 1 up to LIVE at 3, so VOD passes the second case and
     * returns 2. Every other constant keeps the -1 set before the switch.
     */
    public static int playlistTypeCode(final Definitions.DsPlaylistType playlistType) {
        int code = -1;
        // Switching on a null enum throws NullPointerException, so null never reaches the -1
        // fallback. The same holds for every method in this class.
        switch (playlistType) {
            case LIVE: code = 3; break;
            case VOD:   code = 2; break;
            case EVENT: code = 1; break;
            // Leaving code untouched here is what yields -1 for any constant that is not listed
            // above.
            default:                    break;
        }
        return code;
    }

    /**
     * UNDEFINED gets its own code, 0, which differs from the -1 returned for unlisted constants. A
     * caller can therefore tell an explicitly undefined protocol from an unmapped one.
     */
    public static int protocolCode(final Definitions.DsProtocol protocol) {
        int code = -1;
        switch (protocol) {
            case APPLE_HLS: code = 1; break;
            case MS_SMOOTH: code = 2; break;
            case ADOBE_HDS: code = 3; break;
            case MPEG_DASH: code = 4; break;
            case UNDEFINED:       code = 0; break;
            default:                        break;
        }
        return code;
    }

    /**
     * Codes 1 to 5 each belong to exactly one shutdown kind. Zero is never returned, and unlisted
     * constants give -1.
     */
    public static int shutdownTypeCode(final Definitions.ShutdownType shutdownType) {
        int code = -1;
        switch (shutdownType) {
            case NORMAL_SHUTDOWN:         code = 1; break;
            case REBOOT:                  code = 2; break;
            case HARD_STANDBY:            code = 3; break;
            case RESTART:                 code = 4; break;
            case ABNORMAL_TERMINATION:    code = 5; break;
            default: break;                         
        }
        return code;
    }

    /**
     * Unlike the smaller maps, codes here start at 0, so AUDIO_BUFFER_OVERFLOW returns a real 0
     * and callers must compare against -1 rather than treat 0 as absent. The highest code returned
     * is 155, for STREAM_DELTA_TO_ORIGIN. Several constants share a code, so two different
     * measurements can produce the same integer.
     */
    public static int measurementCode(final Definitions.Measurement measurement) {
        int code = -1;
        switch (measurement) {
            case AUDIO_BUFFER_OVERFLOW: code = 0; break;
            case AUDIO_BUFFER_UNDERFLOW: code = 1; break;
            case AUDIO_DECODING_ERROR: code = 2; break;
            case AUDIO_DISCONTINUITY: code = 3; break;
            case AUDIO_OUT_OF_SYNC_ERROR: code = 4; break;
            case CPU_USAGE: code = 5; break;
            case CURRENT_NUMBER_OF_RECORDINGS: code = 6; break;
            case FAN_RPM: code = 7; break;
            case FEC_CORRECTED_PACKET_COUNT: code = 8; break;
            case FEC_UNCORRECTED_PACKET_COUNT: code = 9; break;
            case FREE_DISK_SPACE: code = 10; break;
            case FREE_MEMORY: code = 11; break;
            case HD_TEMPERATURE: code = 12; break;
            case HDCP_AUTHENTICATIONS_FAILED: code = 13; break;
            case HDCP_AUTHENTICATIONS_SUCCEDED: code = 14; break;
            case IP_INTERFACE_BITRATE: code = 15; break;
            case IP_STREAM_BITRATE: code = 16; break;
            case NON_AV_DISCONTINUITY: code = 17; break;
            case RF_BER: code = 18; break;
            case RF_BER_PREVITERBI: code = 19; break;
            case RF_BER_POSTVITERBI: code = 20; break;
            case RF_MER: code = 21; break;
            case RF_SIGNAL_STRENGTH: code = 22; break;
            case RF_SIGNAL_STRENGTH_DBM_50_OHM: code = 23; break;
            case RF_SIGNAL_STRENGTH_DBM_75_OHM: code = 24; break;
            case RF_SIGNAL_STRENGTH_DBMV: code = 25; break;
            case RF_SNR: code = 26; break;
            case RF_UNCORRECTED_BLOCK_ERRORS: code = 27; break;
            case RTP_DROPPED_PACKET_COUNT: code = 28; break;
            case RTP_LATE_PACKET_DROPPED_COUNT: code = 29; break;
            case RTP_DUPLICATED_PACKET_COUNT: code = 30; break;
            case RTP_PACKET_COUNT: code = 31; break;
            case RTP_LOST_PACKET_COUNT: code = 32; break;
            case RTP_REORDERED_PACKET_COUNT: code = 33; break;
            case SOURCE_BUFFER_OVERFLOW: code = 34; break;
            case SOURCE_BUFFER_UNDERFLOW: code = 35; break;
            case TIMESHIFT_DELAY: code = 36; break;
            case TR135_GMIN: code = 37; break;
            case TR135_LOSS_EVENTS: code = 38; break;
            case TR135_LOSS_EVENTS_BEFORE_EC: code = 39; break;
            case TR135_MAXIMUM_LOSS_PERIOD: code = 40; break;
            case TR135_MINIMUM_LOSS_DISTANCE: code = 41; break;
            case TR135_OVERRUNS: code = 42; break;
            case TR135_SEVERE_LOSS_INDEX_COUNT: code = 43; break;
            case TR135_UNDERRUNS: code = 44; break;
            case TS_STREAM_BITRATE: code = 45; break;
            case UI_REACTIVITY_TIME: code = 46; break;
            case VIDEO_BUFFER_OVERFLOW: code = 47; break;
            case VIDEO_BUFFER_UNDERFLOW: code = 48; break;
            case VIDEO_DECODING_ERROR: code = 49; break;
            case VIDEO_DISCONTINUITY: code = 50; break;
            case VIDEO_OUT_OF_SYNC_ERROR: code = 51; break;
            case VQE_CHANNEL_CHANGE_REQUESTS: code = 52; break;
            case VQE_POST_REPAIR_LOSSES_RCC: code = 53; break;
            // FCC_PACKET_LOSS reuses 53, the code of the case just above, so both constants
            // produce the same measurement code.
            case FCC_PACKET_LOSS: code = 53; break;
            case VQE_PRIMARY_RTCP_INPUTS: code = 54; break;
            case VQE_PRIMARY_RTCP_OUTPUTS: code = 55; break;
            case VQE_RCC_ABORTS_BURST_ACTIVITY: code = 56; break;
            case VQE_RCC_ABORTS_BURST_START: code = 57; break;
            case VQE_RCC_ABORTS_OTHER: code = 58; break;
            case VQE_RCC_ABORTS_RESPONSE_INVALID: code = 59; break;
            case VQE_RCC_ABORTS_RESPONSE_TIMEOUT: code = 60; break;
            case VQE_RCC_ABORTS_SERVER_REJECT: code = 61; break;
            case VQE_RCC_ABORTS_STUN_TIMEOUT: code = 62; break;
            case VQE_RCC_ABORTS_TOTAL: code = 63; break;
            case VQE_RCC_REQUESTS: code = 64; break;
            case VQE_REPAIR_RTCP_INPUTS: code = 65; break;
            case VQE_REPAIR_RTCP_STUN_INPUTS: code = 66; break;
            case VQE_REPAIR_RTCP_STUN_OUTPUTS: code = 67; break;
            // From here through the VQE_REPAIRS_REQUESTED case, the RET and VQE repair counters
            // come in pairs, and each RET constant returns the same code as its neighbouring VQE
            // constant: 68, 69, 70, 73 and 74. Codes 71 and 72 each belong to a single VQE
            // constant.
            case RET_PACKET_DROPS: code = 68; break;
            case VQE_REPAIR_RTP_DROPS: code = 68; break;
            case RET_PACKET_DROPS_LATE: code = 69; break;
            case VQE_REPAIR_RTP_DROPS_LATE: code = 69; break;
            case RET_PACKETS_RECEIVED: code = 70; break;
            case VQE_REPAIR_RTP_INPUTS: code = 70; break;
            case VQE_REPAIR_RTP_STUN_INPUTS: code = 71; break;
            case VQE_REPAIR_RTP_STUN_OUTPUTS: code = 72; break;
            case RET_REQUESTS_POLICED: code = 73; break;
            case VQE_REPAIRS_POLICED: code = 73; break;
            case RET_REQUESTS: code = 74; break;
            case VQE_REPAIRS_REQUESTED: code = 74; break;
            case VQE_TUNER_QUEUE_DROPS: code = 75; break;
            case VQE_UNDERRUNS: code = 76; break;
            case WAN_RX_PACKET_COUNT: code = 77; break;
            case WAN_RX_BYTE_COUNT: code = 78; break;
            case WAN_RX_CRC_ERROR_PACKET_COUNT: code = 79; break;
            case WAN_RX_LOST_PACKET_COUNT: code = 80; break;
            case WAN_TX_PACKET_COUNT: code = 81; break;
            case WAN_TX_BYTE_COUNT: code = 82; break;
            case WAN_TX_LOST_PACKET_COUNT: code = 83; break;
            case WLAN_RX_PACKET_COUNT: code = 84; break;
            case WLAN_RX_BYTE_COUNT: code = 85; break;
            case WLAN_RX_CRC_ERROR_PACKET_COUNT: code = 86; break;
            case WLAN_TX_PACKET_COUNT: code = 87; break;
            case WLAN_TX_BYTE_COUNT: code = 88; break;
            case WLAN_TX_SUCCESSFUL_PACKETS: code = 89; break;
            case WLAN_TX_PACKET_RETRY_COUNTS: code = 90; break;
            case DS_NR_OF_CONTENT_PROFILE_BITRATE_DOWN_CHANGES: code = 91; break;
            case DS_NR_OF_CONTENT_PROFILE_BITRATE_UP_CHANGES: code = 92; break;
            case DS_NR_OF_SEGMENTS_REQUESTED: code = 93; break;
            case DS_NR_OF_SEGMENTS_RECEIVED: code = 94; break;
            case DS_NR_OF_SEGMENT_TIMEOUTS: code = 95; break;
            case DS_NR_OF_SEGMENT_FAILURES: code = 96; break;
            case DS_NR_OF_SEGMENT_UNDERRUNS: code = 97; break;
            case DS_SEGMENT_READ_BITRATE: code = 98; break;
            case DS_SEGMENT_PROFILE_BITRATE: code = 99; break;
            case DS_SEGMENT_NR_READ_BITRATE_BELOW_PROFILE: code = 100; break;
            case DS_SEGMENTS_TOTAL_TIME: code = 101; break;
            case DS_NR_OF_SEGMENT_BUFFER_LEVEL: code = 102; break;
            case RET_CORRECTED_PACKET_COUNT: code = 103; break;
            case RET_PACKETS_REQUESTED: code = 104; break;
            case RET_MAX_HOLE_SIZE: code = 105; break;
            case APPLICATION_STARTUP_TIME: code = 106; break;
            case BYTES_RECEIVED: code = 107; break;
            case NR_OF_FRAMES_ENCODED: code = 108; break;
            case NR_OF_FRAMES_DROPPED: code = 109; break;
            // Both spellings of the repeated-frames counter return 110.
            case NUMBER_OF_FRAMES_REPEATED: code = 110; break;
            case NR_OF_FRAMES_REPEATED: code = 110; break;
            case WLAN_SIGNAL_STRENGTH: code = 111; break;
            case WLAN_SIGNAL_STRENGTH_DBMV: code = 112; break;
            case WLAN_SIGNAL_STRENGTH_DBM: code = 113; break;
            case WLAN_PER: code = 114; break;
            case WLAN_SNR: code = 115; break;
            case MOBILE_SIGNAL_STRENGTH: code = 116; break;
            case MOBILE_SIGNAL_STRENGTH_DBMV: code = 117; break;
            case MOBILE_SIGNAL_STRENGTH_DBM: code = 118; break;
            case MOBILE_SNR: code = 119; break;
            case DS_NR_OF_REQUESTS: code = 120; break;
            case DS_NR_OF_REQUEST_ERRORS: code = 121; break;
            case DS_SEGMENT_PROFILE_NR: code = 122; break;
            case DS_SEGMENT_SOURCE_IP: code = 123; break;
            case DS_MANIFEST_SOURCE_IP: code = 124; break;
            // Codes jump from 124 to 127 here, and no case in this switch assigns 125 or 126.
            case CA_GENERIC_ERRORS: code = 127; break;
            case EPG_NUMBER_OF_REQUESTS: code = 128; break;
            case EPG_NUMBER_OF_TIMEOUTS: code = 129; break;
            case VQE_POST_REPAIR_OUTPUTS: code = 130; break;
            case VQE_PRE_REPAIR_LOSSES: code = 131; break;
            case VQE_POST_REPAIR_LOSSES: code = 132; break;
            case VQE_RCC_WITH_LOSS: code = 133; break;
            case RTP_EXPECTED_PACKET_COUNT: code = 134; break;
            case TR135_PACKETS_EXPECTED: code = 135; break;
            case TR135_PACKETS_RECEIVED: code = 136; break;
            case TR135_PACKETS_LOST: code = 137; break;
            case TR135_PACKETS_LOST_BEFORE_EC: code = 138; break;
            case HTTP_REQUEST_STATUS_CODE_1XX: code = 139; break;
            case HTTP_REQUEST_STATUS_CODE_2XX: code = 140; break;
            case HTTP_REQUEST_STATUS_CODE_3XX: code = 141; break;
            case HTTP_REQUEST_STATUS_CODE_4XX: code = 142; break;
            case HTTP_REQUEST_STATUS_CODE_5XX: code = 143; break;
            case NR_OF_FRAMES_DECODED: code = 144; break;
            case CPU_TEMPERATURE: code = 145; break;
            case PLAYBACK_DELTA_TO_ORIGIN: code = 146; break;
            case ORIGIN_TIMESTAMP: code = 147; break;
            case RF_BER_PREREEDSOLOMON: code = 148; break;
            case RF_BER_PREBCH: code = 149; break;
            case RF_BER_POSTBCH: code = 150; break;
            case RF_BER_PRELDPC: code = 151; break;
            case RF_BER_POSTLDPC: code = 152; break;
            case PLAYBACK_POSITION: code = 153; break;
            case BUFFER_LENGTH: code = 154; break;
            case STREAM_DELTA_TO_ORIGIN: code = 155; break;
            // Every case from here to the default reuses a code already assigned above instead of
            // taking a new one. For example, RET_PRE_REPAIR_LOSSES returns 131 like
            // VQE_PRE_REPAIR_LOSSES, FCC_ABORTS returns 63 like VQE_RCC_ABORTS_TOTAL, and
            // SEGMENT_PROFILE_BITRATE returns 99 like DS_SEGMENT_PROFILE_BITRATE.
            case RET_PRE_REPAIR_LOSSES: code = 131; break;
            case RET_POST_REPAIR_LOSSES: code = 132; break;
            // FCC_REQUESTS shares 64 with VQE_RCC_REQUESTS, and FCC_ABORTS on the next line shares
            // 63 with VQE_RCC_ABORTS_TOTAL.
            case FCC_REQUESTS: code = 64; break;
            case FCC_ABORTS: code = 63; break;
            // The NUMBER_OF_ spellings map to the same codes as their NR_OF_ counterparts above:
            // 109 for dropped frames and 144 for decoded frames.
            case NUMBER_OF_FRAMES_DROPPED: code = 109; break;
            case NUMBER_OF_FRAMES_DECODED: code = 144; break;
            // These three unprefixed segment constants map to the codes of their DS_ counterparts:
            // 98, 122 and 99.
            case SEGMENT_READ_BITRATE: code = 98; break;
            case SEGMENT_PROFILE_NUMBER: code = 122; break;
            case SEGMENT_PROFILE_BITRATE: code = 99; break;
            default: break;
        }
        return code;
    }
    
    /**
     * Codes run from 0 to 45 and are assigned in declaration order up to DATA_CONNECTION_TYPE. The
     * constants listed after it add no new codes and instead fall onto earlier ones.
     */
    public static int deviceMetadataCode(final Definitions.DeviceMetadata deviceMetadata) {
        int code = -1;
        switch (deviceMetadata) {
            // STB_MAC takes 0, so, as with measurements, a zero result is a real code and only -1
            // means unmapped.
            case STB_MAC: code = 0; break;
            case STB_IP: code = 1; break;
            // DEVICE_IP shares code 1 with STB_IP, so both report the same metadata slot.
            case DEVICE_IP: code = 1; break;
            case STB_SERIAL_NUMBER: code = 2; break;
            case STB_MANUFACTURER: code = 3; break;
            case STB_MODEL: code = 4; break;
            case STB_CHIPSET: code = 5; break;
            case EMPCLIENT_INTEGRATION_VERSION: code = 6; break;
            case EMPCLIENT_INTEGRATION_BUILDDATE: code = 7; break;
            case INTEGRATION_SPECIFIC_DEVICE_METADATA: code = 8; break;
            case PLATFORM_VERSION: code = 9; break;
            case FIRMWARE_VERSION: code = 10; break;
            case MIDDLEWARE: code = 11; break;
            case MIDDLEWARE_VERSION: code = 12; break;
            case CA_SYSTEM: code = 13; break;
            case EDID_INFORMATION: code = 14; break;
            case CONFIGURATION_SET_FROM: code = 15; break;
            case DISK_SIZE: code = 16; break;
            case WAN_LINK_SPEED: code = 17; break;
            case WLAN_CHANNEL: code = 18; break;
            case WLAN_BANDWIDTH: code = 19; break;
            case WLAN_CHANNEL_BANDWIDTH: code = 20; break;
            case STB_EXTERNAL_ID: code = 21; break;
            case LOCATION_DESCRIPTION: code = 22; break;
            case SMARTCARD_ID: code = 23; break;
            case CA_PAIRING_ID: code = 24; break;
            case CA_ENTITLEMENT: code = 25; break;
            case PARENTAL_CONTROL_PARAMETERS: code = 26; break;
            case USER_PIN_CODE: code = 27; break;
            case SERVICE_GROUP: code = 28; break;
            case USER_ACCOUNT_ID: code = 29; break;
            case DEVICE_TYPE: code = 30; break;
            case SOFT_STANDBY: code = 31; break;
            case DEVICE_ID: code = 32; break;
            case SERVICE_STATUS: code = 33; break;
            case EMM: code = 34; break;
            case RF: code = 35; break;
            case NETWORK: code = 36; break;
            case MULTISCREEN: code = 37; break;
            case HDD_PARAMETERS: code = 38; break;
            case DEVICE_OS: code = 39; break;
            case DEVICE_BROWSER: code = 40; break;
            case APPLICATION: code = 41; break;
            case APPLICATION_VERSION: code = 42; break;
            case DEVICE_LATITUDE: code = 43; break;
            case DEVICE_LONGITUDE: code = 44; break;
            case DATA_CONNECTION_TYPE: code = 45; break;
            // These device and player constants map onto the matching STB-oriented codes.
            // Manufacturer maps to 3 and model to 4, OS version takes PLATFORM_VERSION's 9, PLAYER
            // and PLAYER_VERSION take the middleware pair 11 and 12, and browser version takes
            // FIRMWARE_VERSION's 10.
            case DEVICE_MANUFACTURER: code = 3; break;
            case DEVICE_MODEL: code = 4; break;
            case DEVICE_OS_VERSION: code = 9; break;
            case PLAYER: code = 11; break;
            case PLAYER_VERSION: code = 12; break;
            case DEVICE_BROWSER_VERSION: code = 10; break;
            default: break;
        }
        return code;
    }

    /**
     * Listed constants return codes from 0 to 41, with a handful of later constants aliasing
     * earlier codes.
     */
    public static int sessionMetadataCode(final Definitions.SessionMetadata sessionMetadata) {
        // The 6 assigned here never reaches the return, because every listed case overwrites it
        // and the default branch sets -1. Unmatched constants therefore give -1, as in the other
        // methods.
        int code = 6;
        switch (sessionMetadata) {
            case DE_JITTER_BUFFER_SIZE_IN_KILOBYTE: code = 0; break;
            case CHANNEL_CHANGE_TIME: code = 1; break;
            case IGMP_JOIN_TIME: code = 2; break;
            case IGMP_LEAVE_TIME: code = 3; break;
            case INITIAL_BUFFERING_TIME: code = 4; break;
            case INITIAL_RANDOM_ACCESS_TIME: code = 5; break;
            case RTSP_SETUP_TIME: code = 6; break;
            // STREAM_SETUP_TIME shares 6 with RTSP_SETUP_TIME.
            case STREAM_SETUP_TIME: code = 6; break;
            case RTSP_TEARDOWN_TIME: code = 7; break;
            case TR135_SEVERE_LOSS_MIN_DISTANCE: code = 8; break;
            case TUNED_FREQUENCY: code = 9; break;
            case TUNING_TIME: code = 10; break;
            case VOD_SETUP_DELAY: code = 11; break;
            case GENERIC_DESCRIPTION: code = 12; break;
            case CONTENT_TITLE: code = 13; break;
            case CONTENT_DESCRIPTION: code = 14; break;
            case SPECIFIED_DURATION: code = 15; break;
            case DS_NR_OF_SEGMENT_BUFFERS: code = 16; break;
            case DS_SEGMENT_BUFFER_SIZE: code = 17; break;
            case DS_NR_OF_PREBUFFERED_SEGMENTS: code = 18; break;
            case DS_SEGMENT_PREBUFFER_SIZE: code = 19; break;
            case NR_OF_REDIRECTS: code = 20; break;
            case DS_ORIGINATING_SOURCE: code = 21; break;
            case DS_ORIGINATING_SERVER_MANIFEST: code = 22; break;
            case DS_ORIGINATING_SERVER_SEGMENT: code = 23; break;
            case DS_INITIAL_PROFILE: code = 24; break;
            case DS_NR_OF_CONTENT_PROFILES: code = 25; break;
            case DS_MANIFEST_FILE: code = 26; break;
            case HLS_INITIAL_PATPMT: code = 27; break;
            case DS_PLAYLIST_TYPE: code = 28; break;
            // DATA_CONNECTION_TYPE here is a session constant and gets 29 in this map. The device
            // map has its own DATA_CONNECTION_TYPE at 45, and the two codes are independent.
            case DATA_CONNECTION_TYPE: code = 29; break;
            case IP_NEGOTIATED_BITRATE: code = 30; break;
            case CONTENT_CA_SYSTEM: code = 31; break;
            case RF_MODULATION: code = 32; break;
            case RF_SYMBOLRATE: code = 33; break;
            case RF_STANDARD: code = 34; break;
            case DS_EXIT_BEFORE_INITIAL_PLAY: code = 35; break;
            case DS_EXIT_WHILE_STALLED: code = 36; break;
            case CONTENT_SERVICE_TITLE: code = 37; break;
            case CONTENT_TYPE: code = 38; break;
            case APP_SUCCESSFULLY_STARTED: code = 39; break;
            case APP_STARTUP_TIME: code = 40; break;
            case CDN: code = 41; break;
            // The remaining constants alias earlier codes. NUMBER_OF_CONTENT_PROFILES takes
            // DS_NR_OF_CONTENT_PROFILES' 25, ASSET_DURATION takes SPECIFIED_DURATION's 15,
            // MANIFEST_URI takes DS_ORIGINATING_SERVER_MANIFEST's 22, and SERVICE_NAME takes
            // CONTENT_SERVICE_TITLE's 37.
            case NUMBER_OF_CONTENT_PROFILES: code = 25; break;
            case ASSET_DURATION: code = 15; break;
            case MANIFEST_URI: code = 22; break;
            case SERVICE_NAME: code = 37; break;
            default: code = -1; break;
        }
        return code;
    }
    
    /**
     * Each listed state gets its own code from 1 to 9, for example SEEK at 9. There is no default
     * branch, so an unlisted constant leaves code at its initial -1, the same result the other
     * methods reach through their default.
     */
    public static int viewStateCode(final Definitions.ViewStates viewState) {
        int code = -1;
        switch (viewState) {
            case PAUSED: code = 1; break;
            case PLAYING: code = 2; break;
            case FASTFORWARDING: code = 3; break;
            case REWINDING: code = 4; break;
            case FAILED: code = 5; break;
            case INITIAL_BUFFERING: code = 6; break;
            case STALLED: code = 7; break;
            case NO_ACCESS: code = 8; break;
            case SEEK: code = 9; break;
        }
        return code;
    }
}
