/*
 * Builds the full request addresses that the client sends to the salon and aviation service
 * backend, one method per endpoint, grouped by area: users and admins, messaging, profiles,
 * search, service templates, capabilities, schedules and bookings, and aircraft makes and models.
 * Each method starts from a fixed path and appends query parameters only when their values pass a
 * check, usually non-null and positive or non-empty. getSymbol picks "?" or "&" for each
 * parameter, so the first one that is actually present opens the query string whatever order the
 * optional ones take. Free text goes through getEncoded and lists go through getString before they
 * are appended. Every method returns the base address given to the constructor with the built path
 * and query appended, and no method sends anything itself.
 */
package com.solrovex.mysaloonclient.util;

import com.solrovex.utils.ObjectValidation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.List;

/**
 * Holds one base address and turns endpoint arguments into address strings. The methods share no
 * other state and can be called in any order.
 */
public class AppAPI {

    /**
     * Base address set once by the constructor and put in front of every path. The code adds no
     * separator, so every path supplies its own leading "/".
     */
    private String REST_URL = null;

    /**
     * The url is stored as given; a null url makes every built address begin with the text "null".
     */
    public AppAPI(String url) {
        this.REST_URL = url;
    }

    /*****************************
     *
     * USER ++ * ADMIN
     *
     *******************************/

    public String userRegistration(String gcmToken, String dummy) {
        // The token is sent only when non-empty and is appended without encoding, so it reaches
        // the server exactly as passed.
        String API = "/service/userRegister";

        if ((gcmToken == null) || (gcmToken.isEmpty())) {
        } else {
            API += "?gcmtoken=" + gcmToken;
        }

        return REST_URL + API;
    }

    /**
     * Unlike userRegistration, this always sends isSendMail, even with no token.
     */
    public String userRegisterEx(String gcmToken, boolean isSendMail) {
        String API = "/service/userRegisterEx";

        if ((gcmToken == null) || (gcmToken.isEmpty())) {
        } else {
            API += "?gcmtoken=" + gcmToken;
        }

        // getSymbol returns "&" when the token was added and "?" otherwise. Example: token "t1"
        // and false give "/service/userRegisterEx?gcmtoken=t1&isSendMail=false", while a null
        // token gives "/service/userRegisterEx?isSendMail=false".
        API += getSymbol(API) + "isSendMail=" + isSendMail;
        return REST_URL + API;
    }

    public String importMerchant(Integer role, String dummy) {

        // A role of zero, a negative role or a null role leaves the path without a query, so the
        // server sees no merchantType at all.
        String API = "/service/importAeroMerchant";
        if ((role == null) || role <= 0) {
        } else {
            API += "?merchantType=" + role;
        }
        return REST_URL + API;
    }

    public String saveStaff(Long mid) {

        // The mid is the only parameter, so it can open the query with "?" directly.
        String API = "/saveStaff";
        if ((mid == null) || mid <= 0) {
        } else {
            API += "?mid=" + mid;
        }

        return REST_URL + API;
    }

    public String getStaff(Long mid, Long onDate, Long onTime) {
        // Each of the three values is optional, and the later ones use getSymbol so that any
        // subset still forms a valid query. Example: mid 5, onDate 0 and onTime 930 give
        // "/getAvailableStaff?mid=5&onTime=930". Dates and times are dropped only when null or
        // zero, so negative values are still sent.
        String API = "/getAvailableStaff";
        if ((mid == null) || mid <= 0) {
        } else {
            API += "?mid=" + mid;
        }

        if ((onDate == null) || onDate == 0) {
        } else {
            API += getSymbol(API) + "onDate=" + onDate;
        }

        if ((onTime == null) || onTime == 0) {
        } else {
            API += getSymbol(API) + "onTime=" + onTime;
        }

        return REST_URL + API;
    }

    public String getStaffByMerchant(Long mid) {

        String API = "/getMerchantStaff";
        if ((mid == null) || mid <= 0) {
        } else {
            API += "?mid=" + mid;
        }

        return REST_URL + API;
    }

    public String createMerchant(String dummy) {
        // A fixed path with no query; the argument has no effect on the result.
        return REST_URL + "/service/createMerchant";
    }

    public String userLogin(String gcmToken) {
        // Same token handling as userRegistration: appended only when non-empty and left
        // unencoded.
        String API = "/service/userLogin";

        if ((gcmToken == null) || (gcmToken.isEmpty())) {

        } else {
            API += "?gcmtoken=" + gcmToken;
        }

        return REST_URL + API;
    }

    public String adminLogin(String dummy) {
        return REST_URL + "/service/adminLogin";
    }

    public String createCustomerSupportUser(String dummy) {
        return REST_URL + "/service/createCustomerSupportUser";
    }

    public String getCustomerSupportUsers(Integer role, Integer status) {
        // Role and status are each sent only when positive, so a status of 0 can't be asked for
        // through this method.
        String API = "/service/getCustomerSupportUsers";
        if ((role == null) || role <= 0) {
        } else {
            API += "?role=" + role;
        }
        if ((status == null) || status <= 0) {
        } else {
            API += getSymbol(API) + "status=" + status;
        }

        return REST_URL + API;
    }

    public String setCustomerSupportUserStatus(Integer userId, Integer status) {
        // With no valid userId but a positive status, the result is
        // "/service/setCustomerSupportUserStatus?status=…", because getSymbol sees no "?" yet.
        String API = "/service/setCustomerSupportUserStatus";
        if ((userId == null) || userId <= 0) {
        } else {
            API += "?userId=" + userId;
        }
        if ((status == null) || status <= 0) {
        } else {
            API += getSymbol(API) + "status=" + status;
        }

        return REST_URL + API;
    }

    public String getUserbyRegisteredEmail(String emailId) {
        String API = "/service/getUserbyRegisteredEmail";
        if ((emailId == null) || emailId.isEmpty()) {
        } else {
            // Email addresses are URL-encoded, so characters such as "+" reach the server as typed
            // instead of being read back as spaces.
            API += "?emailId=" + getEncoded(emailId);
        }

        return REST_URL + API;
    }

    public String setUserType(Long userId, Integer roleId) {
        // The path is all lower case, unlike most of the "/service" paths above.
        String API = "/service/setusertype";
        if ((userId == null) || userId <= 0) {
        } else {
            API += "?userId=" + userId;
        }
        if ((roleId == null) || roleId <= 0) {
        } else {
            API += getSymbol(API) + "roleId=" + roleId;
        }

        return REST_URL + API;
    }

    public String saveOpeartorAircrafts(Long userId, String dummy) {

        // Only the userId goes into the address.
        String API = "/aeroapp/saveuseraircrafts";
        if ((userId == null) || userId <= 0) {
        } else {
            API += "?userId=" + userId;
        }

        return REST_URL + API;
    }

    public String saveProviderServices(Long userId) {
        String API = "/aeroapp/saveaeroservices";
        if ((userId == null) || userId <= 0) {
        } else {
            API += "?userId=" + userId;
        }

        return REST_URL + API;
    }

    public String deleteProviderService(Long userId, Long serviceId) {
        // serviceId follows userId through getSymbol, so it becomes the first parameter when
        // userId is left out.
        String API = "/aeroapp/deleteservice";

        if ((userId == null) || userId <= 0) {
        } else {
            API += "?userId=" + userId;
        }
        if ((serviceId == null) || serviceId <= 0) {
        } else {
            API += getSymbol(API) + "serviceId=" + serviceId;
        }

        return REST_URL + API;
    }

    public String deleteOperatorAircraft(Long userId, Long aircraftId) {
        String API = "/aeroapp/deleteuseraircraft";

        if ((userId == null) || userId <= 0) {
        } else {
            API += "?userId=" + userId;
        }
        if ((aircraftId == null) || aircraftId <= 0) {
        } else {
            // The aircraft id is sent under the key userAircraftId, not aircraftId.
            API += getSymbol(API) + "userAircraftId=" + aircraftId;
        }

        return REST_URL + API;
    }

    public String deleteMasterService(Long roleId) {
        // The key is roleId even though the path names a master service.
        String API = "/aeroapp/deleteMasterService";

        if ((roleId == null) || roleId <= 0) {
        } else {
            API += "?roleId=" + roleId;
        }

        return REST_URL + API;
    }

    public String deleteCustomer(Long userId) {
        String API = "/aeroapp/deleteaerouser";
        if ((userId == null) || userId <= 0) {
        } else {
            API += "?userId=" + userId;
        }

        return REST_URL + API;
    }

    public String getCertificateIssuerList(String country) {
        // The country code is appended as given under the key cn, without encoding.
        String API = "/issuer/getCertIssuerList";

        if ((country == null) || country.isEmpty()) {

        } else {
            API += "?cn=" + country;
        }

        return REST_URL + API;
    }

    public String getDBBackup() {
        // A fixed path with no parameters.
        String API = "/dbbackup";

        return REST_URL + API;
    }

    /*************************************************
     *
     * MESSAGING * USER
     *
     *******************************************/

    // API to get the message history of the user.
    public String getMessageHistory(Long userId, int pageNumber, int pageSize) {
        // The paging values are primitive ints and are always appended, even when they are zero or
        // negative. Example: userId null, page 0, size 20 give
        // "/messaging/getmessagehistory?pageNumber=0&pageSize=20".
        String API = "/messaging/getmessagehistory";

        if ((userId == null) || userId <= 0) {
        } else {
            API += "?userId=" + userId;
        }

        // pageSize can follow with a literal "&" because getSymbol has already made sure a "?"
        // exists by this point.
        API += getSymbol(API) + "pageNumber=" + pageNumber + "&pageSize="
                + pageSize;
        return REST_URL + API;
    }

    // API to get the communication thread between two users.
    public String getMessageThread(Long userId, Long partnerId,
                                   Integer pageNumber, Integer pageSize) {
        // The page values are Integer objects, so a null page or size is written as the text
        // "null" instead of being left out.
        String API = "/messaging/getmessagethread";

        if ((userId == null) || userId <= 0) {
        } else {
            API += "?userId=" + userId;
        }

        if ((partnerId == null) || partnerId <= 0) {
        } else {
            API += getSymbol(API) + "partnerId=" + partnerId;
        }

        API += getSymbol(API) + "pageNumber=" + pageNumber + "&pageSize="
                + pageSize;

        return REST_URL + API;
    }

    // API to send a new message to given receiverId
    public String sendMessage(Long senderId, String receiverId,
                              String message, String binaryData) {
        // receiverId is a string and is sent unencoded, while message and binaryData are encoded.
        // binaryData can be long, and the whole of it ends up inside the address.
        String API = "/messaging/sendmessage";

        if ((senderId == null) || senderId <= 0) {
        } else {
            API += "?senderId=" + senderId;
        }
        if ((receiverId == null) || (receiverId.isEmpty())) {
        } else {
            API += getSymbol(API) + "receiverId=" + receiverId;
        }
        if ((message == null) || (message.isEmpty())) {
        } else {
            API += getSymbol(API) + "message=" + getEncoded(message);
        }
        if ((binaryData == null) || (binaryData.isEmpty())) {
        } else {
            API += getSymbol(API) + "file=" + getEncoded(binaryData);
        }

        return REST_URL + API;
    }

    // API to request to re-send the messages to the user.
    public String resendMessages(Long receiverId) {
        // Sends only the receiverId, and only when it is positive.
        String API = "/messaging/resendmessage";

        if ((receiverId == null) || receiverId <= 0) {
        } else {
            API += "?receiverId=" + receiverId;
        }

        return REST_URL + API;
    }

    // API to delete a selected message from the message history
    public String deletemessage(String messageId, Long userId, int userType) {
        // messageId is appended without encoding. userType is an int and is always sent, even when
        // it is 0.
        String API = "/messaging/deletemessage";

        if ((messageId == null) || messageId.isEmpty()) {
        } else {
            API += "?messageId=" + messageId;
        }
        if ((userId == null) || userId <= 0) {
        } else {
            API += getSymbol(API) + "userId=" + userId;
        }

        // This always ends up as the last parameter, so with no valid messageId or userId it opens
        // the query with "?".
        API += getSymbol(API) + "userType=" + userType;

        return REST_URL + API;
    }

    // API to delete messageThread from the message History
    public String deleteMessageThread(String dummy) {
        // A fixed path; the argument has no effect on the result.
        return REST_URL + "/messaging/deletemessagethread";
    }

    /*****************************
     *
     * PROFILE * USER
     *
     *******************************/

    public String saveProfile(Long userId) {

        // The person and company profile methods below all use the same single optional userId.
        String API = "/profile/saveperson";

        if ((userId == null) || userId <= 0) {
        } else {
            API += "?userId=" + userId;
        }
        return REST_URL + API;
    }

    public String saveCompany(Long userId, String dummy) {

        // Same userId handling as saveProfile, but on the company path.
        String API = "/profile/savecompany";

        if ((userId == null) || userId <= 0) {
        } else {
            API += "?userId=" + userId;
        }

        return REST_URL + API;
    }

    public String getProfile(Long userId) {
        String API = "/profile/getperson";

        if ((userId == null) || userId <= 0) {
        } else {
            API += "?userId=" + userId;
        }
        return REST_URL + API;
    }

    public String getCompany(Long userId) {
        String API = "/profile/getcompany";

        if ((userId == null) || userId <= 0) {
        } else {
            API += "?userId=" + userId;
        }
        return REST_URL + API;
    }

    /*****************************
     *
     * SEARCH * USER
     *
     *******************************/

    public String getSearchShortData(Long userId, Long distance, Double latitude,
                                     Double longitude, String roleIds, Long aircraftId,
                                     String merchantName, int pageNumber, int pageSize,
                                     String serviceStatus) {
        // Every parameter, even the first, goes through getSymbol because any of them may be
        // absent. Ids and distance are sent only when positive, coordinates only when not zero, so
        // that southern and western ones are kept, and strings only when non-empty.
        // roleIds is passed through as one string under the key roleId.
        String API = "/search/getaerodataforsingleservice";
        if ((userId == null) || userId <= 0) {
        } else {
            API += getSymbol(API) + "userId=" + userId;
        }

        if ((distance == null) || distance <= 0) {
        } else {
            API += getSymbol(API) + "distance=" + distance;
        }

        if ((latitude == null) || latitude == 0.0) {
        } else {
            API += getSymbol(API) + "latitude=" + latitude;
        }

        if ((longitude == null) || longitude == 0.0) {
        } else {
            API += getSymbol(API) + "longitude=" + longitude;
        }

        if ((roleIds == null) || (roleIds.isEmpty())) {
        } else {
            API += getSymbol(API) + "roleId=" + roleIds;
        }

        if ((aircraftId == null) || aircraftId <= 0) {
        } else {
            API += getSymbol(API) + "aircraftId=" + aircraftId;
        }

        if ((merchantName == null) || (merchantName.isEmpty())) {
        } else {
            API += getSymbol(API) + "merchantName=" + getEncoded(merchantName);
        }

        if ((serviceStatus == null) || (serviceStatus.isEmpty())) {
        } else {
            API += getSymbol(API) + "serviceStatus=" + serviceStatus;
        }

        API += getSymbol(API) + "pageNumber=" + pageNumber + "&pageSize="
                + pageSize;

        return REST_URL + API;
    }

    public String getSearchShortDataEx(Long userId, Long distance, Double latitude,
                                       Double longitude, String roleIds, Long aircraftId,
                                       String merchantName, boolean includeAllRoles, Integer pageNumber,
                                       Integer pageSize, String serviceStatus) {

        // Filters follow the same rules as getSearchShortData. The Double checks against integer 0
        // unbox and widen, so 0.0 is still dropped.
        String API = "/search/getaerodataforsingleserviceex";

        if ((userId == null) || userId <= 0) {
        } else {
            API += getSymbol(API) + "userId=" + userId;
        }
        if ((distance == null) || distance <= 0) {
        } else {
            API += getSymbol(API) + "distance=" + distance;
        }
        if ((latitude == null) || latitude == 0) {
        } else {
            API += getSymbol(API) + "latitude=" + latitude;
        }
        if ((longitude == null) || longitude == 0) {
        } else {
            API += getSymbol(API) + "longitude=" + longitude;
        }
        if ((roleIds == null) || (roleIds.isEmpty())) {
        } else {
            API += getSymbol(API) + "roleId=" + roleIds;
        }
        if ((aircraftId == null) || aircraftId <= 0) {
        } else {
            API += getSymbol(API) + "aircraftId=" + aircraftId;
        }
        if ((merchantName == null) || (merchantName.isEmpty())) {
        } else {
            API += getSymbol(API) + "merchantName=" + getEncoded(merchantName);
        }
        if ((serviceStatus == null) || (serviceStatus.isEmpty())) {
        } else {
            API += getSymbol(API) + "serviceStatus=" + serviceStatus;
        }

        // includeAllRoles and the paging values are always sent. Null Integer page values appear
        // as "null".
        API += getSymbol(API) + "includeAllRoles=" + includeAllRoles
                + "&pageNumber=" + pageNumber + "&pageSize=" + pageSize;

        return REST_URL + API;
    }

    public String getSearchData(Long userId, Long distance, Double latitude,
                                Double longitude, List<Long> roleIds, Long aircraftId,
                                String merchantName, boolean includeAllRoles, Integer pageNumber,
                                Integer pageSize, List<Integer> serviceStatus, String priceRange, Integer gender, String sort) {

        // Whether each filter is sent depends on ObjectValidation.validate, instead of the
        // explicit null and range checks used in the methods above.
        String API = "/search/getsearchdata";

        if (ObjectValidation.validate(userId)) {
            API += getSymbol(API) + "userId=" + userId;
        }
        if (ObjectValidation.validate(distance)) {
            API += getSymbol(API) + "distance=" + distance;
        }
        if (ObjectValidation.validate(latitude)) {
            API += getSymbol(API) + "latitude=" + latitude;
        }
        if (ObjectValidation.validate(longitude)) {
            API += getSymbol(API) + "longitude=" + longitude;
        }
        if (ObjectValidation.validate(roleIds)) {
            // The list is joined with commas by getString, so roles 3 and 7 become "roleId=3,7".
            String roles = getString(roleIds);
            API += getSymbol(API) + "roleId=" + roles;
        }
        if (ObjectValidation.validate(aircraftId)) {
            API += getSymbol(API) + "aircraftId=" + aircraftId;
        }
        if (ObjectValidation.validate(merchantName)) {
            API += getSymbol(API) + "merchantName=" + getEncoded(merchantName);
        }
        if (ObjectValidation.validate(serviceStatus)) {
            // Status values are joined the same way as roles and sent under one key.
            String status = getString(serviceStatus);
            API += getSymbol(API) + "serviceStatus=" + status;
        }
        if (ObjectValidation.validate(priceRange)) {
            // The price range, gender and sort values are appended as given, without encoding.
            API += getSymbol(API) + "priceRange=" + priceRange;
        }
        if (ObjectValidation.validate(gender)) {
            API += getSymbol(API) + "gender=" + gender;
        }
        if (ObjectValidation.validate(sort)) {
            API += getSymbol(API) + "sort=" + sort;
        }


        // Paging and includeAllRoles close the query every time, whatever filters came before.
        API += getSymbol(API) + "includeAllRoles=" + includeAllRoles
                + "&pageNumber=" + pageNumber + "&pageSize=" + pageSize;

        return REST_URL + API;
    }

    /**************************************************************
     *
     * SERVICE TEMPLATE * ADMIN
     *
     **************************************************************/

    public String getMasterServiceList(Long userId) {
        // The path builds the service-template list for the given userId, when one is valid.
        String API = "/service/getListOfServiceTemplates";

        if ((userId == null) || userId <= 0) {
        } else {
            API += "?userId=" + userId;
        }

        return REST_URL + API;
    }

    public String createMasterService(String dummy) {
        // A fixed path; the argument has no effect on the result.
        return REST_URL + "/service/createServiceTemplate";
    }

    public String updateMasterServiceStatus(Long serviceId, Integer status) {
        String API = "/service/setServiceTemplateStatus";
        // serviceId comes first, so a positive status alone starts the query with "?status=".
        if ((serviceId == null) || serviceId <= 0) {
        } else {
            API += "?serviceId=" + serviceId;
        }
        if ((status == null) || status <= 0) {
        } else {
            API += getSymbol(API) + "status=" + status;
        }

        return REST_URL + API;
    }

    /******************************
     *
     * CAPABILITY * AIRCHRAFT OPERATOR ++ * AIRPORT OPERATOR
     *
     *******************************/

    // List of aircraft of the operator or airport handler
    public String getOperatorAircrafts(Long userId) {
        // userId must not be null, because the comparison unboxes it and a null throws
        // NullPointerException. Zero or negative ids leave the query empty.
        String API = "/getuseraircrafts";

        if (!(userId <= 0)) {
            if (userId > 0) {
                API += "?userId=" + userId;
            }
        }

        return REST_URL + API;
    }

    // List of services offered by the airport handler
    public String getProviderServices(Long userId) {
        // Same precondition as getOperatorAircrafts: a null userId throws NullPointerException
        // while it is unboxed.
        String API = "/getuserservices";

        if (!(userId <= 0)) {
            if (userId > 0) {
                API += "?userId=" + userId;
            }
        }

        return REST_URL + API;
    }

    // AIRCRAFT OPERATOR ++ AIRPORT OPERATOR
    public String createCapability(Long userId, Long providerServiceId,
                                   String dummy) {
        // Both ids must be non-null, because each is unboxed in its comparison. The provider
        // service id is sent under the key serviceOfferingId.
        String API = "/createCapability";

        if (!(userId <= 0)) {
            if (userId > 0) {
                API += "?userId=" + userId;
            }
        }
        if (!(providerServiceId <= 0)) {
            if (providerServiceId > 0) {
                API += getSymbol(API) + "serviceOfferingId=" + providerServiceId;
            }
        }

        return REST_URL + API;
    }

    public String getAppVersion(Long userId) {
        String API = "/getAppVersion";

        // The null check comes first, so a null userId is skipped instead of being unboxed.
        if (!(userId == null) && !(userId <= 0)) {
            if (userId > 0) {
                API += "?userId=" + userId;
            }
        }

        return REST_URL + API;
    }

    public String getCustomersBYAppVersions(Long userId, String appVersion) {
        // get /getCustomersByAppVersion?userId
        String API = "/getCustomersByAppVersion";

        if (!(userId == null) && !(userId <= 0)) {
            if (userId > 0) {
                API += "?userId=" + userId;
            }

        }
        // appVersion is appended unencoded and only when non-empty. It goes through getSymbol,
        // because userId may be missing.
        if (!(appVersion == null) && !appVersion.isEmpty()) {
            API += getSymbol(API) + "appVersion=" + appVersion;
        }

        return REST_URL + API;
    }

    public String sendVersionUpdateNotification(String userIds, boolean isSevere) {

        String API = "/sendVersionUpdateNotification";

        // The ids are passed as one string under userId, exactly as the caller formatted it.
        if (!(userIds == null) && !userIds.isEmpty()) {
            API += "?userId=" + userIds;
        }
        // isSevere is always sent, so the query exists even when no ids were given.
        API += getSymbol(API) + "isSevere=" + isSevere;

        return REST_URL + API;
    }

    /***********************
     *
     * SCHEDULE * AIRCRAFT OPERATOR
     *
     **************************************/

    public String getSchedule(Long merchantId, Long providerServiceId,
                              Long onDate) {
        // Example: merchant 4, service null, date 20240101 give
        // "/slot/getSchedule?mid=4&onDate=20240101". A zero date is dropped, but a negative one is
        // sent.
        String API = "/slot/getSchedule";

        if (merchantId != null && !(merchantId <= 0)) {
            if (merchantId > 0) {
                API += "?mid=" + merchantId;
            }
        }
        if (providerServiceId != null && !(providerServiceId <= 0)) {
            if (providerServiceId > 0) {
                API += getSymbol(API) + "serviceId=" + providerServiceId;
            }
        }
        if ((onDate == null || onDate == 0)) {
        } else {
            API += getSymbol(API) + "onDate=" + onDate;
        }

        return REST_URL + API;
    }

    public String getSchedules(Long merchantId, String providerServiceIds,
                               Long onDate) {
        // Service ids are one string the caller has already formatted, sent under serviceId
        // without encoding.
        String API = "/slot/getSchedules";

        if (merchantId != null && !(merchantId <= 0)) {
            if (merchantId > 0) {
                API += "?mid=" + merchantId;
            }
        }

        if ((providerServiceIds == null) || (providerServiceIds.isEmpty())) {
        } else {
            API += getSymbol(API) + "serviceId=" + providerServiceIds;
        }

        if ((onDate == null || onDate == 0)) {
        } else {
            API += getSymbol(API) + "onDate=" + onDate;
        }

        return REST_URL + API;
    }

    public String getSchedulesByRole(Long merchantId, List<Long> roleIds, Long onDate, Long staffId) {
        String API = "/slot/getSchedulesByRole";

        // mid can use a plain "?" because it is the first parameter. If it fails validation,
        // roleId or a later parameter opens the query through getSymbol.
        if (ObjectValidation.validate(merchantId)) {
            API += "?mid=" + merchantId;
        }
        if (ObjectValidation.validate(roleIds)) {
            String roles = getString(roleIds);
            API += getSymbol(API) + "roleId=" + roles;
        }
        if (ObjectValidation.validate(onDate)) {
            API += getSymbol(API) + "onDate=" + onDate;
        }
        if (ObjectValidation.validate(staffId)) {
            API += getSymbol(API) + "staffId=" + staffId;
        }

        return REST_URL + API;
    }

    public String bookSchedule(Long merchantId, Long userId,
                               Long providerServiceId, Long onDate, Long onTime) {
        String API = "/slot/bookSchedule";

        // Same layout as getSchedulesByRole: whether a value is sent depends on
        // ObjectValidation.validate, and each one after mid uses getSymbol.
        if (ObjectValidation.validate(merchantId)) {
            API += "?mid=" + merchantId;
        }

        if (ObjectValidation.validate(userId)) {
            API += getSymbol(API) + "userId=" + userId;
        }

        if (ObjectValidation.validate(providerServiceId)) {
            API += getSymbol(API) + "serviceId=" + providerServiceId;
        }

        if (ObjectValidation.validate(onDate)) {
            API += getSymbol(API) + "onDate=" + onDate;
        }
        if (ObjectValidation.validate(onTime)) {
            API += getSymbol(API) + "onTime=" + onTime;
        }

        return REST_URL + API;
    }

    public String bookSchedules(Long merchantId, Long userId,
                                String providerServiceIds, Long onDate, Long onTime) {
        String API = "/slot/bookSchedules";

        // The explicit null-and-positive checks here match getSchedule rather than the
        // ObjectValidation style of bookSchedule.
        if (merchantId != null && !(merchantId <= 0)) {
            if (merchantId > 0) {
                API += "?mid=" + merchantId;
            }
        }

        if (userId != null && !(userId <= 0)) {
            if (userId > 0) {
                API += getSymbol(API) + "userId=" + userId;
            }
        }

        if ((providerServiceIds == null) || (providerServiceIds.isEmpty())) {
        } else {
            API += getSymbol(API) + "serviceId=" + providerServiceIds;
        }

        if ((onDate == null || onDate == 0)) {
        } else {
            API += getSymbol(API) + "onDate=" + onDate;
        }
        if ((onTime == null || onTime == 0)) {
        } else {
            API += getSymbol(API) + "onTime=" + onTime;
        }

        return REST_URL + API;
    }

    public String bookSchedulesByRole(Long merchantId, Long userId,
                                      List<Long> roleIds, Long onDate, Long onTime, Long staffId) {
        String API = "/slot/bookSchedulesByRole";

        if (merchantId != null && !(merchantId <= 0)) {
            if (merchantId > 0) {
                API += "?mid=" + merchantId;
            }
        }

        if (userId != null && !(userId <= 0)) {
            if (userId > 0) {
                API += getSymbol(API) + "userId=" + userId;
            }
        }

        // The empty check matters: getString on an empty list would throw
        // StringIndexOutOfBoundsException.
        if ((roleIds == null) || roleIds.isEmpty()) {
        } else {
            String roles = getString(roleIds);
            API += getSymbol(API) + "roleId=" + roles;
        }

        if ((onDate == null || onDate == 0)) {
        } else {
            API += getSymbol(API) + "onDate=" + onDate;
        }
        if ((onTime == null || onTime == 0)) {
        } else {
            API += getSymbol(API) + "onTime=" + onTime;
        }
        // staffId is dropped only when null or zero, so negative ids are still sent.
        if ((staffId == null || staffId == 0)) {
        } else {
            API += getSymbol(API) + "staffId=" + staffId;
        }

        return REST_URL + API;
    }

    public String cancelSchedule(Long userId, Long bookingId) {
        // Cancelling as a user and as a merchant build the same query and differ only in the path.
        String API = "/slot/cancelSchedule";

        if (userId != null && !(userId <= 0)) {
            if (userId > 0) {
                API += "?userId=" + userId;
            }
        }
        if (bookingId != null && !(bookingId <= 0)) {
            if (bookingId > 0) {
                API += getSymbol(API) + "bookingId=" + bookingId;
            }
        }

        return REST_URL + API;
    }

    public String cancelScheduleByMerchant(Long userId, Long bookingId) {
        // Same query as cancelSchedule, but on the merchant cancel path.
        String API = "/slot/cancelScheduleMerchant";

        if (userId != null && !(userId <= 0)) {
            if (userId > 0) {
                API += "?userId=" + userId;
            }
        }
        if (bookingId != null && !(bookingId <= 0)) {
            if (bookingId > 0) {
                API += getSymbol(API) + "bookingId=" + bookingId;
            }
        }

        return REST_URL + API;
    }

    public String getUserBookings(Long userId) {
        String API = "/slot/getUserBookings";

        if (userId != null && !(userId <= 0)) {
            if (userId > 0) {
                // The key here is lower-case userid, unlike the userId used elsewhere.
                API += "?userid=" + userId;
            }
        }

        return REST_URL + API;
    }

    public String getAppointments(Long merchantId, Long onDate) {
        String API = "/slot/getAppointments";

        // Appointments use the same mid and date rules as getSchedule.
        if (merchantId != null && !(merchantId <= 0)) {
            if (merchantId > 0) {
                API += "?mid=" + merchantId;
            }
        }

        if ((onDate == null || onDate == 0)) {
        } else {
            API += getSymbol(API) + "onDate=" + onDate;
        }

        return REST_URL + API;
    }

    public String saveMerchantInfra(Long merchantId) {
        String API = "/saveMerchantInfra";

        // A null or non-positive merchant id leaves the path without a query.
        if (merchantId != null && !(merchantId <= 0)) {
            if (merchantId > 0) {
                API += "?mid=" + merchantId;
            }
        }

        return REST_URL + API;
    }

    public String saveModel(Long userId, String dummy) {
        // The path creates an aircraft model, and the userId is sent only when positive.
        String API = "/aircraft/createaircraft";

        if (userId != null && !(userId <= 0)) {
            if (userId > 0) {
                API += "?userId=" + userId;
            }
        }

        return REST_URL + API;
    }

    public String saveMake(Long userId, String dummy) {
        String API = "/aircraft/createmake";

        if (userId != null && !(userId <= 0)) {
            if (userId > 0) {
                API += "?userId=" + userId;
            }
        }

        return REST_URL + API;
    }

    public String getMakeList(String matchPattern, int pageNumber, int pageSize) {
        String API = "/aircraft/getMakeList";

        // The search text is appended unencoded. Paging is always added after it.
        if ((matchPattern == null) || matchPattern.isEmpty()) {
        } else {
            API += "?search=" + matchPattern;
        }
        API += getSymbol(API) + "pageNumber=" + pageNumber + "&pageSize="+pageSize;

        return REST_URL + API;
    }

    public String getModelList(Long makeId, String matchPattern,
                               int pageNumber, int pageSize) {
        String API = "/aircraft/getModelList";

        // search comes before makeId, so makeId goes through getSymbol. Example: search null, make
        // 2, page 1, size 10 give "/aircraft/getModelList?makeId=2&pageNumber=1&pageSize=10".
        if ((matchPattern == null) || matchPattern.isEmpty()) {
        } else {
            API += "?search=" + matchPattern;
        }

        if (makeId != null && !(makeId <= 0)) {
            if (makeId > 0) {
                API += getSymbol(API) + "makeId=" + makeId;
            }
        }

        API += getSymbol(API) + "pageNumber=" + pageNumber + "&pageSize="+pageSize;

        return REST_URL + API;
    }

    public String deleteMake(Long makeId) {
        String API = "/aircraft/deleteMake";

        if (makeId != null && !(makeId <= 0)) {
            if (makeId > 0) {
                // Both delete methods send their id under the generic key id.
                API += "?id=" + makeId;
            }
        }

        return REST_URL + API;
    }

    public String deleteModel(Long modelId) {
        String API = "/aircraft/deleteModel";

        if (modelId != null && !(modelId <= 0)) {
            if (modelId > 0) {
                API += "?id=" + modelId;
            }
        }

        return REST_URL + API;
    }

    public String deleteCharterAircraft(Long aircraftId, Long charterId) {
        // charterId is sent under the key serviceOfferingId.
        String API = "/aircraft/deleteAircraft";

        if (aircraftId != null && !(aircraftId <= 0)) {
            if (aircraftId > 0) {
                API += "?aircraftId=" + aircraftId;
            }
        }
        if (charterId != null && !(charterId <= 0)) {
            if (charterId > 0) {
                API += getSymbol(API) + "serviceOfferingId=" + charterId;
            }
        }

        return REST_URL + API;
    }

    public String importAircraft(String dummy) {
        // A fixed path; the argument has no effect on the result.
        return REST_URL + "/aircraft/importAircraft";
    }

    /**
     * Checks only whether the built string has a "?" yet: "/x" gives "?", and "/x?a=1" gives "&".
     * Callers pass just the path, not REST_URL, so a "?" inside the base address doesn't count.
     */
    public String getSymbol(String url) {
        return url.contains("?") ? "&" : "?";
    }

    // Encodes typed text for a query value, so spaces, "&", "#", "?" and "+" reach the server as typed
    private String getEncoded(String value) {
        try {
            // Form-style encoding: "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run. It is
            // rethrown unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    // Joins the items with commas
    public String getString(Collection<?> collection) {
        // Each item's toString is followed by a comma, and the trailing comma is cut off at the
        // end. Example: [3, 7] builds "3,7," and returns "3,7".
        String result = "";
        for (Object item : collection) {
            result += item + ",";
        }
        // On an empty collection the end index is -1, so substring throws
        // StringIndexOutOfBoundsException; callers need to check for emptiness first.
        return result.substring(0, result.length() - 1);
    }

    public String getMerchantInfra(Long id) {
        // The id is appended with no check, so a null id gives "mid=null".
        return REST_URL + "/getMerchantInfra?mid=" + id;
    }

    public String getCapability(Long capabilityIds) {
        // The single Long is appended as given under the plural key capabilityIds; a null gives
        // the text "null".
        return REST_URL + "/getCapability?capabilityIds=" + capabilityIds;
    }

}
