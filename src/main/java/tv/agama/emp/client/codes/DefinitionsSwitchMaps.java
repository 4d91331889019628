/*
 * Builds nine lookup tables, one for each Definitions enum, that turn a constant's runtime ordinal
 * into a fixed small case number. The JVM runs all of the filling once, during this class's static
 * initialization on first use, and no other thread can read the fields before that finishes. Each
 * table has one slot per constant present when the enum is loaded, and a slot stays 0 unless a
 * store below sets it. A lookup indexes a table with constant.ordinal(), and because ordinals are
 * read at runtime rather than written here, the tables still match if an enum's constants are
 * reordered.
 */
package tv.agama.emp.client.codes;

import tv.agama.emp.client.Definitions.DeviceMetadata;
import tv.agama.emp.client.Definitions.DsPlaylistType;
import tv.agama.emp.client.Definitions.DsProtocol;
import tv.agama.emp.client.Definitions.DtvDeliverySystem;
import tv.agama.emp.client.Definitions.Measurement;
import tv.agama.emp.client.Definitions.SessionMetadata;
import tv.agama.emp.client.Definitions.ShutdownType;
import tv.agama.emp.client.Definitions.ViewStates;
import tv.agama.emp.client.Definitions.VodProtocol;

// Maps enum ordinals to switch case numbers; constants missing at runtime are skipped.
class DefinitionsSwitchMaps {

    /**
     * Assigned in its own declaration, so it is allocated before the static block below runs,
     * because static field initializers and static blocks execute in textual order. The length is
     * the number of ViewStates constants at load time, so every ordinal is a valid index and no
     * store here can go out of bounds. For example, with nine constants the array is int[9],
     * indexes 0 to 8, and every slot starts at 0.
     */
    static final int[] viewStatesMap = new int[ViewStates.values().length];
    /**
     * This and the fields below it are blank finals, so each must be assigned exactly once inside
     * the static block. Each allocation must come before that table's stores, because javac
     * rejects reading a blank final before it is definitely assigned. This table uses case numbers
     * 1 through 47.
     */
    static final int[] sessionMetadataMap;
    /**
     * Uses case numbers 1 through 53, one for each DeviceMetadata constant listed below.
     */
    static final int[] deviceMetadataMap;
    /**
     * The largest table, with case numbers 1 through 170 for the Measurement constants listed
     * below.
     */
    static final int[] measurementMap;
    /**
     * Uses case numbers 1 through 5 for the ShutdownType constants.
     */
    static final int[] shutdownTypeMap;
    /**
     * Uses case numbers 1 through 5, and UNDEFINED takes 1 rather than 0.
     */
    static final int[] dsProtocolMap;
    /**
     * Uses case numbers 1 through 6 for the DtvDeliverySystem constants.
     */
    static final int[] dtvDeliverySystemMap;
    /**
     * Uses case numbers 1 through 3 for the DsPlaylistType constants.
     */
    static final int[] dsPlaylistTypeMap;
    /**
     * Uses case numbers 1 through 3 for the VodProtocol constants.
     */
    static final int[] vodProtocolMap;

    static {

        // Each store sits in its own try so that only NoSuchFieldError is swallowed. The JVM
        // raises that error when the loaded enum lacks a constant named here. Any other throwable
        // would escape the static block, fail class initialization with
        // ExceptionInInitializerError, and make later uses of the class fail as well.
        try {
            // Numbering starts at 1, so the default 0 never collides with a real entry. For
            // example, if PAUSED had ordinal 0, this would set viewStatesMap[0] = 1, and a
            // ViewStates constant missing from this list would keep 0.
            viewStatesMap[ViewStates.PAUSED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Because each constant has its own try, a missing PLAYING loses only its own entry,
            // and PAUSED above and the stores below are still made. Two constants can never share
            // an ordinal, so no store overwrites another one in the same table.
            viewStatesMap[ViewStates.PLAYING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            viewStatesMap[ViewStates.FASTFORWARDING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            viewStatesMap[ViewStates.REWINDING.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Setting FAILED to 5 depends only on FAILED's own ordinal, so moving it within the
            // enum changes the index used but not the case number. For example, ordinal 4 gives
            // viewStatesMap[4] = 5, and ordinal 7 would give viewStatesMap[7] = 5.
            viewStatesMap[ViewStates.FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            viewStatesMap[ViewStates.INITIAL_BUFFERING.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            viewStatesMap[ViewStates.STALLED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            viewStatesMap[ViewStates.NO_ACCESS.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // SEEK holds 9, the top of this table. A new ViewStates entry would take 10 in a new
            // try block of the same shape. Repeating a number already in this table would send two
            // states to the same case.
            viewStatesMap[ViewStates.SEEK.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }

        // The allocation comes after all ViewStates stores but before any SessionMetadata store,
        // and its length comes from SessionMetadata alone. The sizes of the tables are independent
        // of one another.
        sessionMetadataMap = new int[SessionMetadata.values().length];

        try {
            // Starts this table's own sequence at 1. Case numbers are only unique within one
            // array, so 1 here and 1 in viewStatesMap do not interact.
            sessionMetadataMap[SessionMetadata.DE_JITTER_BUFFER_SIZE_IN_KILOBYTE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        // A worked example: if CHANNEL_CHANGE_TIME had ordinal 5, then sessionMetadataMap[5]
        // becomes 2.
        try {
            sessionMetadataMap[SessionMetadata.CHANNEL_CHANGE_TIME.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.IGMP_JOIN_TIME.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.IGMP_LEAVE_TIME.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.INITIAL_BUFFERING_TIME.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.INITIAL_RANDOM_ACCESS_TIME.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.RTSP_SETUP_TIME.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.RTSP_TEARDOWN_TIME.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.TR135_SEVERE_LOSS_MIN_DISTANCE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.TUNED_FREQUENCY.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.TUNING_TIME.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.VOD_SETUP_DELAY.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }

        // GENERIC_DESCRIPTION takes 13 from its position in this list, not from its ordinal, which
        // may differ.
        try {
            sessionMetadataMap[SessionMetadata.GENERIC_DESCRIPTION.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.CONTENT_TITLE.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.CONTENT_DESCRIPTION.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.SPECIFIED_DURATION.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.DS_NR_OF_SEGMENT_BUFFERS.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.DS_SEGMENT_BUFFER_SIZE.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.DS_NR_OF_PREBUFFERED_SEGMENTS.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.DS_SEGMENT_PREBUFFER_SIZE.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.NR_OF_REDIRECTS.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.DS_ORIGINATING_SOURCE.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.DS_ORIGINATING_SERVER_MANIFEST.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.DS_ORIGINATING_SERVER_SEGMENT.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {
        }

        // DS_INITIAL_PROFILE and DS_NR_OF_CONTENT_PROFILES are mapped next to each other, 25 and
        // 26. NUMBER_OF_CONTENT_PROFILES further down gets its own number, 44.
        try {
            sessionMetadataMap[SessionMetadata.DS_INITIAL_PROFILE.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.DS_NR_OF_CONTENT_PROFILES.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.DS_MANIFEST_FILE.ordinal()] = 27;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.HLS_INITIAL_PATPMT.ordinal()] = 28;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // DS_PLAYLIST_TYPE is a SessionMetadata constant mapped to 29. It is separate from the
            // DsPlaylistType enum, which has its own table near the end.
            sessionMetadataMap[SessionMetadata.DS_PLAYLIST_TYPE.ordinal()] = 29;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // SessionMetadata.DATA_CONNECTION_TYPE gets 30 here. DeviceMetadata has a constant
            // with the same name that gets 46 in deviceMetadataMap, and the two do not affect each
            // other because they are different enum types in different arrays.
            sessionMetadataMap[SessionMetadata.DATA_CONNECTION_TYPE.ordinal()] = 30;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.IP_NEGOTIATED_BITRATE.ordinal()] = 31;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.CONTENT_CA_SYSTEM.ordinal()] = 32;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.RF_MODULATION.ordinal()] = 33;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.RF_SYMBOLRATE.ordinal()] = 34;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.RF_STANDARD.ordinal()] = 35;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.DS_EXIT_BEFORE_INITIAL_PLAY.ordinal()] = 36;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.DS_EXIT_WHILE_STALLED.ordinal()] = 37;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.CONTENT_SERVICE_TITLE.ordinal()] = 38;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.CONTENT_TYPE.ordinal()] = 39;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // APP_SUCCESSFULLY_STARTED (40) and APP_STARTUP_TIME (41) are distinct from
            // Measurement.APPLICATION_STARTUP_TIME, which is numbered 107 in measurementMap.
            sessionMetadataMap[SessionMetadata.APP_SUCCESSFULLY_STARTED.ordinal()] = 40;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.APP_STARTUP_TIME.ordinal()] = 41;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.CDN.ordinal()] = 42;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.STREAM_SETUP_TIME.ordinal()] = 43;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // NUMBER_OF_CONTENT_PROFILES is a separate constant from DS_NR_OF_CONTENT_PROFILES and
            // gets its own case number, 44 rather than 26, so the two are never merged here.
            sessionMetadataMap[SessionMetadata.NUMBER_OF_CONTENT_PROFILES.ordinal()] = 44;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.ASSET_DURATION.ordinal()] = 45;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            sessionMetadataMap[SessionMetadata.MANIFEST_URI.ordinal()] = 46;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // SERVICE_NAME ends the SessionMetadata run at 47. Any SessionMetadata constant not
            // listed above keeps 0.
            sessionMetadataMap[SessionMetadata.SERVICE_NAME.ordinal()] = 47;
        } catch (NoSuchFieldError ignored) {
        }

        // Allocated only after every SessionMetadata store. If one of those stores had thrown
        // something other than NoSuchFieldError, this line would never run and the class would
        // fail to initialize.
        deviceMetadataMap = new int[DeviceMetadata.values().length];

        try {
            // A worked example: if STB_MAC had ordinal 0, then deviceMetadataMap[0] becomes 1.
            deviceMetadataMap[DeviceMetadata.STB_MAC.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.STB_IP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.STB_SERIAL_NUMBER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.STB_MANUFACTURER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.STB_MODEL.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.STB_CHIPSET.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // EMPCLIENT_INTEGRATION_VERSION and the BUILDDATE entry after it take 7 and 8. Reading
            // .ordinal() on an enum constant cannot throw NullPointerException, because enum
            // constants are never null, so the catch only needs to cover a missing field.
            deviceMetadataMap[DeviceMetadata.EMPCLIENT_INTEGRATION_VERSION.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.EMPCLIENT_INTEGRATION_BUILDDATE.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // INTEGRATION_SPECIFIC_DEVICE_METADATA takes 9. The case number reflects its place in
            // this list, whatever its ordinal is.
            deviceMetadataMap[DeviceMetadata.INTEGRATION_SPECIFIC_DEVICE_METADATA.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.PLATFORM_VERSION.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.FIRMWARE_VERSION.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.MIDDLEWARE.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.MIDDLEWARE_VERSION.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.CA_SYSTEM.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.EDID_INFORMATION.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.CONFIGURATION_SET_FROM.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.DISK_SIZE.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.WAN_LINK_SPEED.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.WLAN_CHANNEL.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.WLAN_BANDWIDTH.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.WLAN_CHANNEL_BANDWIDTH.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.STB_EXTERNAL_ID.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.LOCATION_DESCRIPTION.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.SMARTCARD_ID.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // CA_PAIRING_ID (25) and CA_ENTITLEMENT (26) are separate from the CA_SYSTEM entry
            // above (14), which belongs to the same table but is further up the list.
            deviceMetadataMap[DeviceMetadata.CA_PAIRING_ID.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.CA_ENTITLEMENT.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.PARENTAL_CONTROL_PARAMETERS.ordinal()] = 27;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.USER_PIN_CODE.ordinal()] = 28;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.SERVICE_GROUP.ordinal()] = 29;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.USER_ACCOUNT_ID.ordinal()] = 30;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.DEVICE_TYPE.ordinal()] = 31;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // SOFT_STANDBY is a DeviceMetadata constant numbered 32. It has no tie to
            // ShutdownType.HARD_STANDBY in shutdownTypeMap.
            deviceMetadataMap[DeviceMetadata.SOFT_STANDBY.ordinal()] = 32;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.DEVICE_ID.ordinal()] = 33;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.SERVICE_STATUS.ordinal()] = 34;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.EMM.ordinal()] = 35;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.RF.ordinal()] = 36;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.NETWORK.ordinal()] = 37;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.MULTISCREEN.ordinal()] = 38;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.HDD_PARAMETERS.ordinal()] = 39;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.DEVICE_OS.ordinal()] = 40;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.DEVICE_BROWSER.ordinal()] = 41;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.APPLICATION.ordinal()] = 42;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.APPLICATION_VERSION.ordinal()] = 43;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.DEVICE_LATITUDE.ordinal()] = 44;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.DEVICE_LONGITUDE.ordinal()] = 45;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // DeviceMetadata.DATA_CONNECTION_TYPE gets 46. This is independent of the constant
            // with the same name in SessionMetadata, which is numbered 30 in its own table.
            deviceMetadataMap[DeviceMetadata.DATA_CONNECTION_TYPE.ordinal()] = 46;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.DEVICE_MANUFACTURER.ordinal()] = 47;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.DEVICE_MODEL.ordinal()] = 48;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.DEVICE_IP.ordinal()] = 49;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.DEVICE_OS_VERSION.ordinal()] = 50;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.PLAYER.ordinal()] = 51;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            deviceMetadataMap[DeviceMetadata.PLAYER_VERSION.ordinal()] = 52;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // DEVICE_BROWSER_VERSION closes this table at 53, after DEVICE_BROWSER (41), because
            // new numbers are appended rather than inserted. This keeps every earlier case number
            // stable.
            deviceMetadataMap[DeviceMetadata.DEVICE_BROWSER_VERSION.ordinal()] = 53;
        } catch (NoSuchFieldError ignored) {
        }

        // Measurement has the most entries, 170, so this array is at least that long if every
        // listed constant exists. Its exact length is still the count of constants at load time.
        measurementMap = new int[Measurement.values().length];

        try {
            // A worked example: if AUDIO_BUFFER_OVERFLOW had ordinal 0, then measurementMap[0]
            // becomes 1, and a lookup with that constant's ordinal returns 1.
            measurementMap[Measurement.AUDIO_BUFFER_OVERFLOW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.AUDIO_BUFFER_UNDERFLOW.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.AUDIO_DECODING_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.AUDIO_DISCONTINUITY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.AUDIO_OUT_OF_SYNC_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.CPU_USAGE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.CURRENT_NUMBER_OF_RECORDINGS.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.FAN_RPM.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.FEC_CORRECTED_PACKET_COUNT.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.FEC_UNCORRECTED_PACKET_COUNT.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.FREE_DISK_SPACE.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.FREE_MEMORY.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.HD_TEMPERATURE.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.HDCP_AUTHENTICATIONS_FAILED.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // The spelling HDCP_AUTHENTICATIONS_SUCCEDED must match the enum constant exactly. A
            // different spelling in the enum would raise NoSuchFieldError at runtime, and that
            // entry would be skipped silently.
            measurementMap[Measurement.HDCP_AUTHENTICATIONS_SUCCEDED.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.IP_INTERFACE_BITRATE.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.IP_STREAM_BITRATE.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.NON_AV_DISCONTINUITY.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // RF_BER, its PREVITERBI and POSTVITERBI variants (19 to 21), and the later
            // PREREEDSOLOMON, PREBCH, POSTBCH, PRELDPC and POSTLDPC variants (147 to 151) each get
            // their own case number.
            measurementMap[Measurement.RF_BER.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RF_BER_PREVITERBI.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RF_BER_POSTVITERBI.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RF_MER.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RF_SIGNAL_STRENGTH.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RF_SIGNAL_STRENGTH_DBM_50_OHM.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RF_SIGNAL_STRENGTH_DBM_75_OHM.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RF_SIGNAL_STRENGTH_DBMV.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RF_SNR.ordinal()] = 27;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RF_UNCORRECTED_BLOCK_ERRORS.ordinal()] = 28;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // The RTP packet counters take 29 through 34. RTP_EXPECTED_PACKET_COUNT was added
            // later at 133 instead of being inserted here, so the numbers after it did not shift.
            measurementMap[Measurement.RTP_DROPPED_PACKET_COUNT.ordinal()] = 29;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RTP_LATE_PACKET_DROPPED_COUNT.ordinal()] = 30;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RTP_DUPLICATED_PACKET_COUNT.ordinal()] = 31;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RTP_PACKET_COUNT.ordinal()] = 32;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RTP_LOST_PACKET_COUNT.ordinal()] = 33;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RTP_REORDERED_PACKET_COUNT.ordinal()] = 34;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.SOURCE_BUFFER_OVERFLOW.ordinal()] = 35;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.SOURCE_BUFFER_UNDERFLOW.ordinal()] = 36;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.TIMESHIFT_DELAY.ordinal()] = 37;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // The TR135 measurements fill 38 through 45, and the TR135_PACKETS group continues at
            // 134 through 137.
            measurementMap[Measurement.TR135_GMIN.ordinal()] = 38;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.TR135_LOSS_EVENTS.ordinal()] = 39;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.TR135_LOSS_EVENTS_BEFORE_EC.ordinal()] = 40;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.TR135_MAXIMUM_LOSS_PERIOD.ordinal()] = 41;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.TR135_MINIMUM_LOSS_DISTANCE.ordinal()] = 42;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.TR135_OVERRUNS.ordinal()] = 43;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.TR135_SEVERE_LOSS_INDEX_COUNT.ordinal()] = 44;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.TR135_UNDERRUNS.ordinal()] = 45;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.TS_STREAM_BITRATE.ordinal()] = 46;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.UI_REACTIVITY_TIME.ordinal()] = 47;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VIDEO_BUFFER_OVERFLOW.ordinal()] = 48;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VIDEO_BUFFER_UNDERFLOW.ordinal()] = 49;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VIDEO_DECODING_ERROR.ordinal()] = 50;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VIDEO_DISCONTINUITY.ordinal()] = 51;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VIDEO_OUT_OF_SYNC_ERROR.ordinal()] = 52;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // The VQE counters run from 53 to 68, with later VQE entries appended at 72, 73, 76,
            // 77, 129 to 132 and 155 to 159.
            measurementMap[Measurement.VQE_CHANNEL_CHANGE_REQUESTS.ordinal()] = 53;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_POST_REPAIR_LOSSES_RCC.ordinal()] = 54;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_PRIMARY_RTCP_INPUTS.ordinal()] = 55;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_PRIMARY_RTCP_OUTPUTS.ordinal()] = 56;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_RCC_ABORTS_BURST_ACTIVITY.ordinal()] = 57;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_RCC_ABORTS_BURST_START.ordinal()] = 58;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_RCC_ABORTS_OTHER.ordinal()] = 59;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_RCC_ABORTS_RESPONSE_INVALID.ordinal()] = 60;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_RCC_ABORTS_RESPONSE_TIMEOUT.ordinal()] = 61;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_RCC_ABORTS_SERVER_REJECT.ordinal()] = 62;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_RCC_ABORTS_STUN_TIMEOUT.ordinal()] = 63;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_RCC_ABORTS_TOTAL.ordinal()] = 64;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_RCC_REQUESTS.ordinal()] = 65;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_REPAIR_RTCP_INPUTS.ordinal()] = 66;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_REPAIR_RTCP_STUN_INPUTS.ordinal()] = 67;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_REPAIR_RTCP_STUN_OUTPUTS.ordinal()] = 68;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RET_PACKET_DROPS.ordinal()] = 69;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RET_PACKET_DROPS_LATE.ordinal()] = 70;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RET_PACKETS_RECEIVED.ordinal()] = 71;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_REPAIR_RTP_STUN_INPUTS.ordinal()] = 72;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_REPAIR_RTP_STUN_OUTPUTS.ordinal()] = 73;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RET_REQUESTS_POLICED.ordinal()] = 74;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RET_REQUESTS.ordinal()] = 75;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_TUNER_QUEUE_DROPS.ordinal()] = 76;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_UNDERRUNS.ordinal()] = 77;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.WAN_RX_PACKET_COUNT.ordinal()] = 78;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.WAN_RX_BYTE_COUNT.ordinal()] = 79;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.WAN_RX_CRC_ERROR_PACKET_COUNT.ordinal()] = 80;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.WAN_RX_LOST_PACKET_COUNT.ordinal()] = 81;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.WAN_TX_PACKET_COUNT.ordinal()] = 82;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.WAN_TX_BYTE_COUNT.ordinal()] = 83;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.WAN_TX_LOST_PACKET_COUNT.ordinal()] = 84;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.WLAN_RX_PACKET_COUNT.ordinal()] = 85;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.WLAN_RX_BYTE_COUNT.ordinal()] = 86;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.WLAN_RX_CRC_ERROR_PACKET_COUNT.ordinal()] = 87;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.WLAN_TX_PACKET_COUNT.ordinal()] = 88;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.WLAN_TX_BYTE_COUNT.ordinal()] = 89;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.WLAN_TX_SUCCESSFUL_PACKETS.ordinal()] = 90;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.WLAN_TX_PACKET_RETRY_COUNTS.ordinal()] = 91;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.DS_NR_OF_CONTENT_PROFILE_BITRATE_DOWN_CHANGES.ordinal()] = 92;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.DS_NR_OF_CONTENT_PROFILE_BITRATE_UP_CHANGES.ordinal()] = 93;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.DS_NR_OF_SEGMENTS_REQUESTED.ordinal()] = 94;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.DS_NR_OF_SEGMENTS_RECEIVED.ordinal()] = 95;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.DS_NR_OF_SEGMENT_TIMEOUTS.ordinal()] = 96;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.DS_NR_OF_SEGMENT_FAILURES.ordinal()] = 97;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.DS_NR_OF_SEGMENT_UNDERRUNS.ordinal()] = 98;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // DS_SEGMENT_READ_BITRATE (99) and SEGMENT_READ_BITRATE (168) are distinct constants
            // with distinct numbers. The same holds for DS_SEGMENT_PROFILE_BITRATE (100) and
            // SEGMENT_PROFILE_BITRATE (170).
            measurementMap[Measurement.DS_SEGMENT_READ_BITRATE.ordinal()] = 99;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.DS_SEGMENT_PROFILE_BITRATE.ordinal()] = 100;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.DS_SEGMENT_NR_READ_BITRATE_BELOW_PROFILE.ordinal()] = 101;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.DS_SEGMENTS_TOTAL_TIME.ordinal()] = 102;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.DS_NR_OF_SEGMENT_BUFFER_LEVEL.ordinal()] = 103;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RET_CORRECTED_PACKET_COUNT.ordinal()] = 104;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RET_PACKETS_REQUESTED.ordinal()] = 105;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RET_MAX_HOLE_SIZE.ordinal()] = 106;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.APPLICATION_STARTUP_TIME.ordinal()] = 107;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.BYTES_RECEIVED.ordinal()] = 108;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // NR_OF_FRAMES_ENCODED and NR_OF_FRAMES_DROPPED take 109 and 110. The
            // NUMBER_OF_FRAMES_DROPPED and NUMBER_OF_FRAMES_DECODED constants further down get
            // different numbers, 166 and 167.
            measurementMap[Measurement.NR_OF_FRAMES_ENCODED.ordinal()] = 109;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.NR_OF_FRAMES_DROPPED.ordinal()] = 110;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // NUMBER_OF_FRAMES_REPEATED gets 111, while NR_OF_FRAMES_REPEATED gets 160 further
            // down. Both are kept apart in this table.
            measurementMap[Measurement.NUMBER_OF_FRAMES_REPEATED.ordinal()] = 111;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.WLAN_SIGNAL_STRENGTH.ordinal()] = 112;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.WLAN_SIGNAL_STRENGTH_DBMV.ordinal()] = 113;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.WLAN_SIGNAL_STRENGTH_DBM.ordinal()] = 114;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.WLAN_PER.ordinal()] = 115;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.WLAN_SNR.ordinal()] = 116;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.MOBILE_SIGNAL_STRENGTH.ordinal()] = 117;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.MOBILE_SIGNAL_STRENGTH_DBMV.ordinal()] = 118;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.MOBILE_SIGNAL_STRENGTH_DBM.ordinal()] = 119;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.MOBILE_SNR.ordinal()] = 120;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.DS_NR_OF_REQUESTS.ordinal()] = 121;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.DS_NR_OF_REQUEST_ERRORS.ordinal()] = 122;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // DS_SEGMENT_PROFILE_NR (123) and SEGMENT_PROFILE_NUMBER (169) are separate constants,
            // so each has its own slot and its own case number.
            measurementMap[Measurement.DS_SEGMENT_PROFILE_NR.ordinal()] = 123;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.DS_SEGMENT_SOURCE_IP.ordinal()] = 124;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.DS_MANIFEST_SOURCE_IP.ordinal()] = 125;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.CA_GENERIC_ERRORS.ordinal()] = 126;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.EPG_NUMBER_OF_REQUESTS.ordinal()] = 127;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.EPG_NUMBER_OF_TIMEOUTS.ordinal()] = 128;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_POST_REPAIR_OUTPUTS.ordinal()] = 129;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_PRE_REPAIR_LOSSES.ordinal()] = 130;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_POST_REPAIR_LOSSES.ordinal()] = 131;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_RCC_WITH_LOSS.ordinal()] = 132;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RTP_EXPECTED_PACKET_COUNT.ordinal()] = 133;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.TR135_PACKETS_EXPECTED.ordinal()] = 134;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.TR135_PACKETS_RECEIVED.ordinal()] = 135;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.TR135_PACKETS_LOST.ordinal()] = 136;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.TR135_PACKETS_LOST_BEFORE_EC.ordinal()] = 137;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // The five HTTP status-class counters take consecutive numbers 138 to 142, in the same
            // order as the digits in their names.
            measurementMap[Measurement.HTTP_REQUEST_STATUS_CODE_1XX.ordinal()] = 138;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.HTTP_REQUEST_STATUS_CODE_2XX.ordinal()] = 139;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.HTTP_REQUEST_STATUS_CODE_3XX.ordinal()] = 140;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.HTTP_REQUEST_STATUS_CODE_4XX.ordinal()] = 141;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.HTTP_REQUEST_STATUS_CODE_5XX.ordinal()] = 142;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // NR_OF_FRAMES_DECODED gets 143, and NUMBER_OF_FRAMES_DECODED gets 167.
            measurementMap[Measurement.NR_OF_FRAMES_DECODED.ordinal()] = 143;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.CPU_TEMPERATURE.ordinal()] = 144;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.PLAYBACK_DELTA_TO_ORIGIN.ordinal()] = 145;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.ORIGIN_TIMESTAMP.ordinal()] = 146;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RF_BER_PREREEDSOLOMON.ordinal()] = 147;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RF_BER_PREBCH.ordinal()] = 148;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RF_BER_POSTBCH.ordinal()] = 149;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RF_BER_PRELDPC.ordinal()] = 150;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RF_BER_POSTLDPC.ordinal()] = 151;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.PLAYBACK_POSITION.ordinal()] = 152;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.BUFFER_LENGTH.ordinal()] = 153;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.STREAM_DELTA_TO_ORIGIN.ordinal()] = 154;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_REPAIR_RTP_DROPS.ordinal()] = 155;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_REPAIR_RTP_DROPS_LATE.ordinal()] = 156;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_REPAIR_RTP_INPUTS.ordinal()] = 157;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_REPAIRS_POLICED.ordinal()] = 158;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.VQE_REPAIRS_REQUESTED.ordinal()] = 159;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // NR_OF_FRAMES_REPEATED gets 160, which differs from the 111 given to
            // NUMBER_OF_FRAMES_REPEATED above.
            measurementMap[Measurement.NR_OF_FRAMES_REPEATED.ordinal()] = 160;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RET_PRE_REPAIR_LOSSES.ordinal()] = 161;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.RET_POST_REPAIR_LOSSES.ordinal()] = 162;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.FCC_REQUESTS.ordinal()] = 163;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.FCC_ABORTS.ordinal()] = 164;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.FCC_PACKET_LOSS.ordinal()] = 165;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.NUMBER_OF_FRAMES_DROPPED.ordinal()] = 166;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.NUMBER_OF_FRAMES_DECODED.ordinal()] = 167;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.SEGMENT_READ_BITRATE.ordinal()] = 168;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            measurementMap[Measurement.SEGMENT_PROFILE_NUMBER.ordinal()] = 169;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // SEGMENT_PROFILE_BITRATE ends the Measurement run at 170. A new Measurement entry
            // would take 171.
            measurementMap[Measurement.SEGMENT_PROFILE_BITRATE.ordinal()] = 170;
        } catch (NoSuchFieldError ignored) {
        }

        // Allocated only after the last Measurement store has finished or been skipped.
        shutdownTypeMap = new int[ShutdownType.values().length];

        try {
            // A worked example: if NORMAL_SHUTDOWN had ordinal 0, then shutdownTypeMap[0] becomes
            // 1. A ShutdownType constant not listed in this table keeps 0.
            shutdownTypeMap[ShutdownType.NORMAL_SHUTDOWN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            shutdownTypeMap[ShutdownType.REBOOT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            shutdownTypeMap[ShutdownType.HARD_STANDBY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            shutdownTypeMap[ShutdownType.RESTART.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // ABNORMAL_TERMINATION takes 5, the highest number in this table.
            shutdownTypeMap[ShutdownType.ABNORMAL_TERMINATION.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        // This table's length comes from DsProtocol alone, so it is unaffected by the size of any
        // earlier table.
        dsProtocolMap = new int[DsProtocol.values().length];

        try {
            // UNDEFINED is mapped explicitly to 1, so it is distinguishable from any DsProtocol
            // constant missing from this list, which reads as 0.
            dsProtocolMap[DsProtocol.UNDEFINED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            dsProtocolMap[DsProtocol.APPLE_HLS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            dsProtocolMap[DsProtocol.MS_SMOOTH.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            dsProtocolMap[DsProtocol.ADOBE_HDS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // MPEG_DASH takes 5, which ends the DsProtocol numbering.
            dsProtocolMap[DsProtocol.MPEG_DASH.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        dtvDeliverySystemMap = new int[DtvDeliverySystem.values().length];

        try {
            // A worked example: if DVB_C had ordinal 0, then dtvDeliverySystemMap[0] becomes 1,
            // and DVB_S, DVB_T, IP, ATSC and ISDB_T follow with 2 to 6.
            dtvDeliverySystemMap[DtvDeliverySystem.DVB_C.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            dtvDeliverySystemMap[DtvDeliverySystem.DVB_S.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            dtvDeliverySystemMap[DtvDeliverySystem.DVB_T.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // IP is a DtvDeliverySystem constant, so its entry lives only in this table, separate
            // from any other table.
            dtvDeliverySystemMap[DtvDeliverySystem.IP.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            dtvDeliverySystemMap[DtvDeliverySystem.ATSC.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            dtvDeliverySystemMap[DtvDeliverySystem.ISDB_T.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        // The DsPlaylistType enum has its own table here, separate from the
        // SessionMetadata.DS_PLAYLIST_TYPE entry numbered 29.
        dsPlaylistTypeMap = new int[DsPlaylistType.values().length];

        try {
            dsPlaylistTypeMap[DsPlaylistType.EVENT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // VOD takes 2 in this table, independently of the VodProtocol table that follows.
            dsPlaylistTypeMap[DsPlaylistType.VOD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            dsPlaylistTypeMap[DsPlaylistType.LIVE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        // The last table allocated. Once its stores below finish, the static block ends and the
        // class becomes initialized.
        vodProtocolMap = new int[VodProtocol.values().length];

        try {
            // A worked example: if HTTP had ordinal 0, then vodProtocolMap[0] becomes 1.
            vodProtocolMap[VodProtocol.HTTP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            vodProtocolMap[VodProtocol.RTSP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // MYRIO takes 3, the final store. If that constant is absent from the loaded enum, the
            // catch below ends initialization normally, and HTTP and RTSP keep their entries.
            vodProtocolMap[VodProtocol.MYRIO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }

}
