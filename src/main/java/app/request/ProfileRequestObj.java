/*
 * Collects a device and app profile for a request: build properties, network details, location,
 * language, registration id and install data, each set through its own setter. The platform field
 * is fixed from the start and has no setter, and the version name and package name are set to
 * constants by no-argument methods. Only the registration id can be read back through a getter.
 * Everything else is visible only through toString, which also adds the device id from
 * RequestBase.
 */
package app.request;

import java.util.List;

public class ProfileRequestObj extends RequestBase {
    /**
     * The build and device fields are plain strings; any field left unset stays null and prints as
     * null.
     */
    private String versionRelease;
    private String versionIncremental;
    private String versionSdkNumber;
    private String board;
    private String bootloader;
    private String brand;
    private String cpuAbi;
    private String cpuAbi2;
    private String display;
    private String fingerprint;
    private String hardware;
    private String host;
    private String id;
    private String manufacturer;
    private String model;
    private String product;
    private String serial;
    private String tags;
    private String type;
    private String user;
    private String radioVersion;
    private String networkOperatorName;
    private String ipAdress;
    /**
     * Latitude and longitude are boxed Doubles, so an unknown position can stay null instead of
     * 0.0.
     */
    private Double latitude;
    private Double longitude;
    private String lang;
    /**
     * This is set at construction, and no method in this class changes it.
     */
    private String platform = "ANDROID";
    /**
     * Unlike the other fields, this one can also be read through getRegId.
     */
    private String reg_id;
    //App info
    private String versionCode;
    private String versionName;
    private String packageName;
    private String appInstaller;
    private List<String> appSignatures;

    // Sets the fixed app version name
    public final void setVersionName() {
        // Calling this again does no harm, because it writes the same value each time.
        this.versionName = "1.1.9";
    }

    /**
     * Stores the id that getRegId returns; a null id is kept as null.
     */
    public final void setRegId(String reg_id) {
        this.reg_id = reg_id;
    }

    public final void setAppInstaller(String appInstaller) {
        this.appInstaller = appInstaller;
    }

    /**
     * Takes a raw List and stores the reference, so element types are not checked here and later
     * changes to the caller's list show in this object.
     */
    public final void setAppSignatures(List appSignatures) {
        this.appSignatures = appSignatures;
    }

    public final void setBoard(String board) {
        this.board = board;
    }

    public final void setBootloader(String bootloader) {
        this.bootloader = bootloader;
    }

    public final void setBrand(String brand) {
        this.brand = brand;
    }

    public final void setCpuAbi(String cpuAbi) {
        this.cpuAbi = cpuAbi;
    }

    public final void setCpuAbi2(String cpuAbi2) {
        this.cpuAbi2 = cpuAbi2;
    }

    public final void setDisplay(String display) {
        this.display = display;
    }

    public final void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public final void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public final void setHost(String host) {
        this.host = host;
    }

    public final void setId(String id) {
        this.id = id;
    }

    /**
     * The field and the setter keep the spelling ipAdress, which is also the label used in
     * toString.
     */
    public final void setIpAdress(String ipAdress) {
        this.ipAdress = ipAdress;
    }

    public final void setLang(String lang) {
        this.lang = lang;

    }

    /**
     * A null value is accepted, kept, and printed as null.
     */
    public final void setLatitude(Double latitude) {
        this.latitude = latitude;

    }

    public final void setLongitude(Double longitude) {
        this.longitude = longitude;

    }

    public final void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;

    }

    public final void setModel(String model) {
        this.model = model;

    }

    public final void setNetworkOperatorName(String networkOperatorName) {
        this.networkOperatorName = networkOperatorName;

    }

    // Sets the fixed app package name
    public final void setPackageName() {
        // Like setVersionName, this writes the constant and takes no runtime value.
        this.packageName = "com.example.walletapp";

    }

    public final void setProduct(String product) {
        this.product = product;

    }

    public final void setRadioVersion(String radioVersion) {
        this.radioVersion = radioVersion;

    }

    public final void setSerial(String serial) {
        this.serial = serial;

    }

    public final void setTags(String tags) {
        this.tags = tags;

    }

    public final void setType(String type) {
        this.type = type;

    }

    public final void setUser(String user) {
        this.user = user;
    }

    public final void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public final void setVersionIncremental(String versionIncremental) {
        this.versionIncremental = versionIncremental;
    }

    public final void setVersionRelease(String versionRelease) {
        this.versionRelease = versionRelease;
    }

    public final void setVersionSdkNumber(String versionSdkNumber) {
        this.versionSdkNumber = versionSdkNumber;

    }

    public final String getRegId() {
        return reg_id;
    }


    /**
     * Unlike the setters, this method is not final, so a subclass may replace it.
     */
    @Override
    public String toString() {
        // Latitude and longitude print without quotes, and every other field prints in single
        // quotes. appSignatures prints through the list's toString, so a list holding x and y
        // shows as appSignatures='[x, y]'.
        return "ProfileRequestObj{" +
                "reg_id='" + reg_id + '\'' +
                ", versionRelease='" + versionRelease + '\'' +
                ", versionIncremental='" + versionIncremental + '\'' +
                ", versionSdkNumber='" + versionSdkNumber + '\'' +
                ", board='" + board + '\'' +
                ", bootloader='" + bootloader + '\'' +
                ", brand='" + brand + '\'' +
                ", cpuAbi='" + cpuAbi + '\'' +
                ", cpuAbi2='" + cpuAbi2 + '\'' +
                ", display='" + display + '\'' +
                ", deviceId='" + getDeviceId() + '\'' +
                ", fingerprint='" + fingerprint + '\'' +
                ", hardware='" + hardware + '\'' +
                ", host='" + host + '\'' +
                ", id='" + id + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", model='" + model + '\'' +
                ", product='" + product + '\'' +
                ", serial='" + serial + '\'' +
                ", tags='" + tags + '\'' +
                ", type='" + type + '\'' +
                ", user='" + user + '\'' +
                ", radioVersion='" + radioVersion + '\'' +
                ", networkOperatorName='" + networkOperatorName + '\'' +
                ", ipAdress='" + ipAdress + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", lang='" + lang + '\'' +
                ", platform='" + platform + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", versionName='" + versionName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", appInstaller='" + appInstaller + '\'' +
                ", appSignatures='" + appSignatures + '\'' +
                '}';
    }
}
