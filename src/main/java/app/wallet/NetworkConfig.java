/*
 * Holds the app's network settings, a read-only lookup from three-letter ISO 3166 country codes to
 * the string resources that name each country, and a blocking reachability probe. Every member is
 * static and the class is abstract, so all of this state is shared across the process. The map is
 * filled once, in the static initialiser, when the class is first used. The URL, timeouts and
 * flags are plain mutable fields that any caller can read or overwrite. The probe opens a raw TCP
 * socket to port 443 and does not use the configured URL or timeouts.
 */
package app.wallet;

import com.garsazo.amamobileapp.R;

import java.util.Collections;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

/**
 * Network settings and the country code table.
 */
public abstract class NetworkConfig {
    /** Maps ISO 3166 alpha-3 country codes to their name string resources. */
    public static final Map<String, Integer> countryCodes;

    static {
        // The entries are collected in a HashMap, so iterating countryCodes gives no particular
        // order: neither the order listed here nor alphabetical order. Callers that show a sorted
        // list must sort it themselves, for example by the resolved names.
        Map<String, Integer> countries = new HashMap<>();
        // Keys are case-sensitive uppercase alpha-3 codes, so "fra" or the two-letter "FR" finds
        // nothing and get returns null. A caller that assigns that result to an int unboxes null
        // and throws NullPointerException, so check containsKey or use getOrDefault first.
        countries.put("AFG", R.string.country_afg);
        countries.put("ALA", R.string.country_ala);
        countries.put("ALB", R.string.country_alb);
        // The puts follow English country-name order rather than code order, which is why DZA
        // comes after ALB. A new country can be added with one put anywhere before the wrap. A
        // second put with the same key would silently replace the earlier resource id.
        countries.put("DZA", R.string.country_dza);
        countries.put("ASM", R.string.country_asm);
        countries.put("AND", R.string.country_and);
        countries.put("AGO", R.string.country_ago);
        countries.put("AIA", R.string.country_aia);
        countries.put("ATA", R.string.country_ata);
        countries.put("ATG", R.string.country_atg);
        countries.put("ARG", R.string.country_arg);
        countries.put("ARM", R.string.country_arm);
        countries.put("ABW", R.string.country_abw);
        countries.put("AUS", R.string.country_aus);
        countries.put("AUT", R.string.country_aut);
        countries.put("AZE", R.string.country_aze);
        countries.put("BHS", R.string.country_bhs);
        countries.put("BHR", R.string.country_bhr);
        countries.put("BGD", R.string.country_bgd);
        countries.put("BRB", R.string.country_brb);
        countries.put("BLR", R.string.country_blr);
        countries.put("BEL", R.string.country_bel);
        countries.put("BLZ", R.string.country_blz);
        countries.put("BEN", R.string.country_ben);
        countries.put("BMU", R.string.country_bmu);
        countries.put("BTN", R.string.country_btn);
        countries.put("BOL", R.string.country_bol);
        countries.put("BES", R.string.country_bes);
        countries.put("BIH", R.string.country_bih);
        countries.put("BWA", R.string.country_bwa);
        countries.put("BVT", R.string.country_bvt);
        countries.put("BRA", R.string.country_bra);
        countries.put("IOT", R.string.country_iot);
        countries.put("BRN", R.string.country_brn);
        countries.put("BGR", R.string.country_bgr);
        countries.put("BFA", R.string.country_bfa);
        countries.put("BDI", R.string.country_bdi);
        countries.put("CPV", R.string.country_cpv);
        countries.put("KHM", R.string.country_khm);
        countries.put("CMR", R.string.country_cmr);
        countries.put("CAN", R.string.country_can);
        countries.put("CYM", R.string.country_cym);
        countries.put("CAF", R.string.country_caf);
        countries.put("TCD", R.string.country_tcd);
        countries.put("CHL", R.string.country_chl);
        countries.put("CHN", R.string.country_chn);
        countries.put("CXR", R.string.country_cxr);
        countries.put("CCK", R.string.country_cck);
        countries.put("COL", R.string.country_col);
        countries.put("COM", R.string.country_com);
        countries.put("COD", R.string.country_cod);
        countries.put("COG", R.string.country_cog);
        countries.put("COK", R.string.country_cok);
        countries.put("CRI", R.string.country_cri);
        countries.put("CIV", R.string.country_civ);
        countries.put("HRV", R.string.country_hrv);
        countries.put("CUB", R.string.country_cub);
        countries.put("CUW", R.string.country_cuw);
        countries.put("CYP", R.string.country_cyp);
        countries.put("CZE", R.string.country_cze);
        countries.put("DNK", R.string.country_dnk);
        countries.put("DJI", R.string.country_dji);
        countries.put("DMA", R.string.country_dma);
        countries.put("DOM", R.string.country_dom);
        countries.put("ECU", R.string.country_ecu);
        countries.put("EGY", R.string.country_egy);
        countries.put("SLV", R.string.country_slv);
        countries.put("GNQ", R.string.country_gnq);
        countries.put("ERI", R.string.country_eri);
        countries.put("EST", R.string.country_est);
        countries.put("ETH", R.string.country_eth);
        countries.put("FLK", R.string.country_flk);
        countries.put("FRO", R.string.country_fro);
        countries.put("FJI", R.string.country_fji);
        countries.put("FIN", R.string.country_fin);
        countries.put("FRA", R.string.country_fra);
        countries.put("GUF", R.string.country_guf);
        countries.put("PYF", R.string.country_pyf);
        countries.put("ATF", R.string.country_atf);
        countries.put("GAB", R.string.country_gab);
        countries.put("GMB", R.string.country_gmb);
        countries.put("GEO", R.string.country_geo);
        countries.put("DEU", R.string.country_deu);
        countries.put("GHA", R.string.country_gha);
        countries.put("GIB", R.string.country_gib);
        countries.put("GRC", R.string.country_grc);
        countries.put("GRL", R.string.country_grl);
        countries.put("GRD", R.string.country_grd);
        countries.put("GLP", R.string.country_glp);
        countries.put("GUM", R.string.country_gum);
        countries.put("GTM", R.string.country_gtm);
        countries.put("GGY", R.string.country_ggy);
        countries.put("GIN", R.string.country_gin);
        countries.put("GNB", R.string.country_gnb);
        countries.put("GUY", R.string.country_guy);
        countries.put("HTI", R.string.country_hti);
        countries.put("HMD", R.string.country_hmd);
        countries.put("VAT", R.string.country_vat);
        countries.put("HND", R.string.country_hnd);
        countries.put("HKG", R.string.country_hkg);
        countries.put("HUN", R.string.country_hun);
        countries.put("ISL", R.string.country_isl);
        countries.put("IND", R.string.country_ind);
        countries.put("IDN", R.string.country_idn);
        countries.put("IRN", R.string.country_irn);
        countries.put("IRQ", R.string.country_irq);
        countries.put("IRL", R.string.country_irl);
        countries.put("IMN", R.string.country_imn);
        countries.put("ISR", R.string.country_isr);
        countries.put("ITA", R.string.country_ita);
        countries.put("JAM", R.string.country_jam);
        countries.put("JPN", R.string.country_jpn);
        countries.put("JEY", R.string.country_jey);
        countries.put("JOR", R.string.country_jor);
        countries.put("KAZ", R.string.country_kaz);
        countries.put("KEN", R.string.country_ken);
        countries.put("KIR", R.string.country_kir);
        countries.put("PRK", R.string.country_prk);
        countries.put("KOR", R.string.country_kor);
        countries.put("KWT", R.string.country_kwt);
        countries.put("KGZ", R.string.country_kgz);
        countries.put("LAO", R.string.country_lao);
        countries.put("LVA", R.string.country_lva);
        countries.put("LBN", R.string.country_lbn);
        countries.put("LSO", R.string.country_lso);
        countries.put("LBR", R.string.country_lbr);
        countries.put("LBY", R.string.country_lby);
        countries.put("LIE", R.string.country_lie);
        countries.put("LTU", R.string.country_ltu);
        countries.put("LUX", R.string.country_lux);
        countries.put("MAC", R.string.country_mac);
        countries.put("MKD", R.string.country_mkd);
        // Only integer resource ids are stored. The displayed name is resolved later through a
        // Context, so it follows whatever locale is active when getString is called, not the
        // locale at class load.
        countries.put("MDG", R.string.country_mdg);
        countries.put("MWI", R.string.country_mwi);
        countries.put("MYS", R.string.country_mys);
        countries.put("MDV", R.string.country_mdv);
        countries.put("MLI", R.string.country_mli);
        countries.put("MLT", R.string.country_mlt);
        countries.put("MHL", R.string.country_mhl);
        countries.put("MTQ", R.string.country_mtq);
        countries.put("MRT", R.string.country_mrt);
        countries.put("MUS", R.string.country_mus);
        countries.put("MYT", R.string.country_myt);
        countries.put("MEX", R.string.country_mex);
        countries.put("FSM", R.string.country_fsm);
        countries.put("MDA", R.string.country_mda);
        countries.put("MCO", R.string.country_mco);
        countries.put("MNG", R.string.country_mng);
        countries.put("MNE", R.string.country_mne);
        countries.put("MSR", R.string.country_msr);
        countries.put("MAR", R.string.country_mar);
        countries.put("MOZ", R.string.country_moz);
        countries.put("MMR", R.string.country_mmr);
        countries.put("NAM", R.string.country_nam);
        countries.put("NRU", R.string.country_nru);
        countries.put("NPL", R.string.country_npl);
        countries.put("NLD", R.string.country_nld);
        countries.put("NCL", R.string.country_ncl);
        countries.put("NZL", R.string.country_nzl);
        countries.put("NIC", R.string.country_nic);
        countries.put("NER", R.string.country_ner);
        countries.put("NGA", R.string.country_nga);
        countries.put("NIU", R.string.country_niu);
        countries.put("NFK", R.string.country_nfk);
        countries.put("MNP", R.string.country_mnp);
        countries.put("NOR", R.string.country_nor);
        countries.put("OMN", R.string.country_omn);
        countries.put("PAK", R.string.country_pak);
        countries.put("PLW", R.string.country_plw);
        countries.put("PSE", R.string.country_pse);
        countries.put("PAN", R.string.country_pan);
        countries.put("PNG", R.string.country_png);
        countries.put("PRY", R.string.country_pry);
        countries.put("PER", R.string.country_per);
        countries.put("PHL", R.string.country_phl);
        countries.put("PCN", R.string.country_pcn);
        countries.put("POL", R.string.country_pol);
        countries.put("PRT", R.string.country_prt);
        countries.put("PRI", R.string.country_pri);
        countries.put("QAT", R.string.country_qat);
        countries.put("REU", R.string.country_reu);
        countries.put("ROU", R.string.country_rou);
        countries.put("RUS", R.string.country_rus);
        countries.put("RWA", R.string.country_rwa);
        countries.put("BLM", R.string.country_blm);
        countries.put("SHN", R.string.country_shn);
        countries.put("KNA", R.string.country_kna);
        countries.put("LCA", R.string.country_lca);
        countries.put("MAF", R.string.country_maf);
        countries.put("SPM", R.string.country_spm);
        countries.put("VCT", R.string.country_vct);
        countries.put("WSM", R.string.country_wsm);
        countries.put("SMR", R.string.country_smr);
        countries.put("STP", R.string.country_stp);
        countries.put("SAU", R.string.country_sau);
        countries.put("SEN", R.string.country_sen);
        countries.put("SRB", R.string.country_srb);
        countries.put("SYC", R.string.country_syc);
        countries.put("SLE", R.string.country_sle);
        countries.put("SGP", R.string.country_sgp);
        countries.put("SXM", R.string.country_sxm);
        countries.put("SVK", R.string.country_svk);
        countries.put("SVN", R.string.country_svn);
        countries.put("SLB", R.string.country_slb);
        countries.put("SOM", R.string.country_som);
        countries.put("ZAF", R.string.country_zaf);
        countries.put("SGS", R.string.country_sgs);
        countries.put("SSD", R.string.country_ssd);
        countries.put("ESP", R.string.country_esp);
        countries.put("LKA", R.string.country_lka);
        countries.put("SDN", R.string.country_sdn);
        countries.put("SUR", R.string.country_sur);
        countries.put("SJM", R.string.country_sjm);
        countries.put("SWZ", R.string.country_swz);
        countries.put("SWE", R.string.country_swe);
        countries.put("CHE", R.string.country_che);
        countries.put("SYR", R.string.country_syr);
        countries.put("TWN", R.string.country_twn);
        countries.put("TJK", R.string.country_tjk);
        countries.put("TZA", R.string.country_tza);
        countries.put("THA", R.string.country_tha);
        countries.put("TLS", R.string.country_tls);
        countries.put("TGO", R.string.country_tgo);
        countries.put("TKL", R.string.country_tkl);
        countries.put("TON", R.string.country_ton);
        countries.put("TTO", R.string.country_tto);
        countries.put("TUN", R.string.country_tun);
        countries.put("TUR", R.string.country_tur);
        countries.put("TKM", R.string.country_tkm);
        countries.put("TCA", R.string.country_tca);
        countries.put("TUV", R.string.country_tuv);
        countries.put("UGA", R.string.country_uga);
        countries.put("UKR", R.string.country_ukr);
        countries.put("ARE", R.string.country_are);
        // The three-letter forms GBR and USA are the keys here. A lookup with an alpha-2 code such
        // as "US" misses, as described above.
        countries.put("GBR", R.string.country_gbr);
        countries.put("UMI", R.string.country_umi);
        countries.put("USA", R.string.country_usa);
        countries.put("URY", R.string.country_ury);
        countries.put("UZB", R.string.country_uzb);
        countries.put("VUT", R.string.country_vut);
        countries.put("VEN", R.string.country_ven);
        countries.put("VNM", R.string.country_vnm);
        countries.put("VGB", R.string.country_vgb);
        countries.put("VIR", R.string.country_vir);
        countries.put("WLF", R.string.country_wlf);
        countries.put("YEM", R.string.country_yem);
        countries.put("ZMB", R.string.country_zmb);
        // Every country_xxx constant used in these puts must exist as a string resource. Otherwise
        // the R reference does not compile.
        countries.put("ZWE", R.string.country_zwe);
        // The unmodifiable wrapper makes put, remove or clear through countryCodes throw
        // UnsupportedOperationException. The local HashMap reference goes out of scope at the end
        // of this block and is never handed out, so the contents cannot change after
        // initialisation.
        countryCodes = Collections.unmodifiableMap(countries);
    }

    /**
     * Base URL of the server API.
     */
    public static String baseUrl = "https://app.wallet-service.example:8473/walletmobileproxy/";

    /**
     * Connect timeout in milliseconds: 10000 is 10 seconds. The field is public and non-final, so
     * a new value set at runtime is what later readers see.
     */
    public static int connectTimeoutMs = 10000;

    /**
     * Read timeout in milliseconds, also 10 seconds by default. It is a separate knob from the
     * connect timeout, so a slow response and a slow handshake can be tuned independently.
     */
    public static int readTimeoutMs = 10000;

    /**
     * Starts false at class load. It is a plain static flag that this class neither sets nor
     * checks, so its effect comes entirely from the code that reads it.
     */
    public static boolean offline = false;

    /** The id of the next notification the messaging service posts. */
    public static int notificationId;

    /**
     * Checks if a host accepts a connection on port 443 within 2 seconds.
     */
    public static boolean isHostReachable(String host) {
        // Try-with-resources closes the socket on every path, on success and when connect throws,
        // so the probe never leaves a connection open.
        try (Socket s = new Socket()) {
            // Port 443 and the 2000 ms connect timeout are fixed here. Building InetSocketAddress
            // from a host name resolves it through DNS first, and that lookup is not bounded by
            // the 2 seconds. A null host makes the constructor throw IllegalArgumentException,
            // which the catch below does not handle. On Android, the default policy throws
            // NetworkOnMainThreadException when this runs on the main thread, and that also
            // escapes, so call it from a background thread.
            s.connect(new InetSocketAddress(host, 443), 2000);
            // True means only that the TCP handshake finished within the timeout. It says nothing
            // about TLS, HTTP, or whether the configured server works.
            return true;
        } catch (IOException e) {
            // Every IOException ends up here, including SocketTimeoutException after 2000 ms, a
            // refused connection and UnknownHostException for an unresolvable name. Each of them
            // reports the host as unreachable.
            return false;
        }
    }

}
