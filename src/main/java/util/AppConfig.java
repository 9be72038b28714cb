/*
 * Holds one process-wide object of shared client state: the signed-in registration, the REST
 * client for customer calls, and the values screens pass along during a booking, such as selected
 * services, subtotal, order date and slot, staff and cart count. Most fields are plain getters and
 * setters kept only in memory. The signed-in user and the next navigation screen are also written
 * to SharedPreferences through BasicUtils. LoadDefaults must run before any preference-backed
 * call, since it supplies the Context those calls use and hands the stored user to the REST
 * client.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.solrovex.mysaloonclient.server.impl.MySaloonCustomer;
import com.solrovex.mysaloonclient.server.impl.MySaloonMerchant;
import com.solrovex.mysaloonclient.util.AppAPI;
import com.solrovex.registration.core.EmailRegistration;
import com.solrovex.restconnection.RestConnection;
import com.melritix.model.Confirm;
import com.melritix.model.Services;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class AppConfig {

    public static final String IP_SERVER = "http://203.0.113.10:8080/mysaloonz-restv101";
    private static final String IP_LINODE = "http://203.0.113.10:8080/mysaloonz-restv101";
    private static final String IP_VASANTHI = "http://192.168.1.151:8083/mysaloon";

    private String emailID;
    /**
     * Created when the class loads, so getInstance always returns this same object and every
     * screen shares its fields.
     */
    private static final AppConfig ourInstance = new AppConfig();
    /**
     * Filled only by getSignedUser; getEmailRegistration returns it unchanged, so it stays null
     * until that call has run.
     */
    private EmailRegistration user = null;
    private List<Long> selectedServices;
    private List<Confirm> allselectedServices;
    private List<Services> services;
    private List<String> saloonNames;
    private String orderDate;
    private String orderSlot;
    private String nextNavigationScreen;
    private AddressInfo addressInfo;
    private MySaloonMerchant saloonMerchant;
    private List<Long> roleList;

    public List<Long> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<Long> roleList) {
        this.roleList = roleList;
    }

    public List<Confirm> getAllselectedServices() {
        return allselectedServices;
    }

    public void setAllselectedServices(List<Confirm> allselectedServices) {
        this.allselectedServices = allselectedServices;
    }

    private Long subtotal;

    public Long getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(Long subtotal) {
        this.subtotal = subtotal;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public static AppConfig getInstance() {
        return ourInstance;
    }

    public EmailRegistration getEmailRegistration() {
        return user;
    }

    // The system property mysaloon.server points the client at another server, such as the stand-in.
    MySaloonCustomer saloonClient = new MySaloonCustomer(new AppAPI(System.getProperty("mysaloon.server", IP_SERVER))) {
        @Override
        public Object doGet(String URL) {
            return null;
        }

        // Runs the POST on an AsyncTask worker and waits on get(), so the caller receives the
        // response object synchronously. If the wait is interrupted or the task throws, the stack
        // trace is printed and null is returned.
        @Override
        public Object doPost(final String URL, final Object input) {
            Object output = null;
            try {
                // runs the request off the calling thread but blocks until the result is available
                output = new AsyncTask() {
                    @Override
                    protected Object doInBackground(Object[] params) {
                        return RestConnection.post(URL, input);
                    }
                }.execute().get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
            return output;
        }
    };

    public MySaloonCustomer getSaloonClient() {
        return saloonClient;
    }

    /**
     * LoadDefaults hands the user only to the client that is current at that moment, so a client
     * set here afterwards does not receive the user from it.
     */
    public void setSaloonClient(MySaloonCustomer saloonClient) {
        this.saloonClient = saloonClient;
    }


    public List<Long> getSelectedServices() {
        return selectedServices;
    }

    public void setSelectedServices(List<Long> selectedServices) {
        this.selectedServices = selectedServices;
    }

    protected short cartcount;

    public short getCartcount() {
        return cartcount;
    }

    public void setCartcount(short cartcount) {
        this.cartcount = cartcount;
    }

    public List<Services> getServices() {
        return services;
    }

    public void setServices(List<Services> services) {
        this.services = services;
    }

    /**
     * Application context taken in LoadDefaults; it is null before that, and every preference read
     * or write in this class goes through it.
     */
    private Context mContext;


    /**
     * Private, so getInstance is the only way in. It seeds addressInfo with a default place name
     * and two coordinates, so getAddressInfo is non-null before any setter runs.
     */
    private AppConfig() {
        addressInfo = new AddressInfo("Kampala", 0.314478, 32.588039);

    }

    /**
     * Saves the registration as JSON under the key user but leaves the cached field alone, so
     * getEmailRegistration reflects it only after the next getSignedUser.
     */
    public void setSignedUser(EmailRegistration user) {
        BasicUtils.setPreferenceEmailRegistration(mContext, "user", user);
    }

    /**
     * Rereads the stored registration on each call and refreshes the cache; it returns null when
     * nothing is stored.
     */
    public EmailRegistration getSignedUser() {
        user = BasicUtils.getPreferenceEmailRegistration(mContext, "user", null);
        return user;
    }


    /**
     * The order matters: the context must be set before getSignedUser reads preferences, and that
     * read must fill the cache before the user is passed to the client.
     */
    public void LoadDefaults(Activity activity) {
        mContext = activity.getApplicationContext();
        getSignedUser();
        saloonClient.setUser(user);
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderSlot() {
        return orderSlot;
    }

    public void setOrderSlot(String orderSlot) {
        this.orderSlot = orderSlot;
    }

    /**
     * Keeps the value in memory and also stores it under the key nextNavigationScreen, so it can
     * be read back later with getPreferenceInString.
     */
    public void setNextNavigationScreen(String nextNavigationScreen) {
        this.nextNavigationScreen = nextNavigationScreen;
        BasicUtils.setPreferenceInString(mContext, "nextNavigationScreen", nextNavigationScreen);
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public MySaloonMerchant getSaloonMerchant() {
        return saloonMerchant;
    }

    private Long selectedStaffId;

    public Long getSelectedStaffId() {
        return selectedStaffId;
    }

    public void setSelectedStaffId(Long selectedStaffId) {
        this.selectedStaffId = selectedStaffId;
    }
}
