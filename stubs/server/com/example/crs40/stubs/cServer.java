// Stand-in for the CRS40 metering server (tests and the start command only): an HTTPS server on
// 127.0.0.1 that answers POST /crs40/v0_12/Get_Data.php like the real server, filtering the rows
// of one JSON data file (stubs/server/crs40-data.json) by the logged-in user's objects.
// Answers: "LOGIN_FAILED", or "LOGIN_OK:" + JSON array of rows / "RESISNULL[]" / "n/a".
package com.example.crs40.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class cServer {

    static final String cHeslo = "crs40pass";
    static final String cCesta = "/crs40/v0_12/Get_Data.php";

    public int nPort;
    JSONObject oData;
    HttpsServer oServer;
    ExecutorService oVlakna;

    /** Reads the data file, loads the PKCS12 keystore and starts the server on a free port. */
    public static cServer Start(String cDataFile, String cKeystore) throws Exception {
        cServer oSrv = new cServer();
        oSrv.oData = new JSONObject(new String(Files.readAllBytes(Paths.get(cDataFile)), StandardCharsets.UTF_8));
        oSrv.oServer = Https(cKeystore);
        // Own threads: a client that only handshakes (the app's probe) and never sends a request
        // blocks just its own thread, not the server's dispatcher.
        oSrv.oVlakna = Executors.newCachedThreadPool(oUloha -> {
            Thread oVlakno = new Thread(oUloha, "crs40-stub-server");
            oVlakno.setDaemon(true);
            return oVlakno;
        });
        oSrv.oServer.setExecutor(oSrv.oVlakna);
        oSrv.oServer.createContext("/", oSrv::Obsluha);
        oSrv.oServer.start();
        oSrv.nPort = oSrv.oServer.getAddress().getPort();
        return oSrv;
    }

    /** An HTTPS server on a free port of 127.0.0.1 with the PKCS12 keystore's key, not started. */
    public static HttpsServer Https(String cKeystore) throws Exception {
        KeyStore oKeyStore = KeyStore.getInstance("PKCS12");
        try (InputStream oIn = new FileInputStream(cKeystore)) {
            oKeyStore.load(oIn, cHeslo.toCharArray());
        }
        KeyManagerFactory oKmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        oKmf.init(oKeyStore, cHeslo.toCharArray());
        SSLContext oSsl = SSLContext.getInstance("TLS");
        oSsl.init(oKmf.getKeyManagers(), null, null);

        HttpsServer oServer = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        oServer.setHttpsConfigurator(new HttpsConfigurator(oSsl));
        return oServer;
    }

    public String GetUrl() {
        return "https://localhost:" + nPort + "/crs40";
    }

    public void Stop() {
        oServer.stop(0);
        oVlakna.shutdownNow();
    }

    void Obsluha(HttpExchange oEx) {
        try {
            byte[] aVstup = oEx.getRequestBody().readAllBytes();
            int nKod = 200;
            String cOdpoved;
            if (!cCesta.equals(oEx.getRequestURI().getPath())) {
                nKod = 404;
                cOdpoved = "Not Found";
            } else if (!"POST".equals(oEx.getRequestMethod())) {
                nKod = 405;
                cOdpoved = "Method Not Allowed";
            } else {
                JSONObject oDotaz = null;
                try {
                    oDotaz = new JSONObject(new String(aVstup, StandardCharsets.UTF_8));
                } catch (Exception e) {
                    nKod = 400;
                }
                cOdpoved = oDotaz == null ? "Bad Request" : Odpoved(oDotaz);
            }
            byte[] aVystup = cOdpoved.getBytes(StandardCharsets.UTF_8);
            boolean lHead = "HEAD".equals(oEx.getRequestMethod());
            oEx.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
            oEx.sendResponseHeaders(nKod, lHead ? -1 : aVystup.length);
            try (OutputStream oOut = oEx.getResponseBody()) {
                if (!lHead) oOut.write(aVystup);
            }
        } catch (Exception e) {
            // client went away mid-request; nothing to answer
        } finally {
            oEx.close();
        }
    }

    /** Builds the answer body for one JSON request. */
    String Odpoved(JSONObject oDotaz) throws Exception {
        JSONObject oUzivatel = null;
        JSONArray aUzivatele = oData.getJSONArray("uzivatele");
        for (int i = 0; i < aUzivatele.length(); i++) {
            JSONObject oU = aUzivatele.getJSONObject(i);
            if (oU.getString("cLogin").equals(oDotaz.optString("cLogin", null))
                    && oU.getString("cPswd").equals(oDotaz.optString("cPswd", null))) {
                oUzivatel = oU;
            }
        }
        if (oUzivatel == null) return "LOGIN_FAILED";

        // nID of the user's objects, and their nObj_Key (used only by the warnings table)
        Set<String> oMojeID = new HashSet<>();
        JSONArray aObjekty = oUzivatel.getJSONArray("aObjekty");
        for (int i = 0; i < aObjekty.length(); i++) oMojeID.add(Text(aObjekty.get(i)));
        Set<String> oMojeObjKey = new HashSet<>();
        JSONArray aVsechny = oData.getJSONArray("objekty");
        for (int i = 0; i < aVsechny.length(); i++) {
            JSONObject oObj = aVsechny.getJSONObject(i);
            if (oMojeID.contains(Hodnota(oObj, "nID"))) oMojeObjKey.add(Hodnota(oObj, "nObj_Key"));
        }

        // the app sends the object's nID under the name "nObj_Key"
        String cObj = Hodnota(oDotaz, "nObj_Key");
        String cProst = Hodnota(oDotaz, "nProst_Key");
        JSONArray aRadky;
        switch (oDotaz.optString("cData_Type")) {
            case "GET_SZN_OBJEKTY":      aRadky = Filtr("objekty", "nID", oMojeID); break;
            case "GET_NAMERY_ALL":       aRadky = Filtr("namery", "nID", oMojeID); break;
            case "GET_OBJEKTY_VAROVANI": aRadky = Filtr("varovani", "nObj_Key", oMojeObjKey); break;
            case "GET_SZN_PROSTORY":     aRadky = Filtr("prostory", "nID", oMojeID, "nID", cObj); break;
            case "GET_SZN_MERIDLA":      aRadky = Filtr("meridla", "nID", oMojeID, "nID", cObj, "Prost_Key", cProst); break;
            case "GET_NAMERY_OBJ":       aRadky = Filtr("namery", "nID", oMojeID, "nID", cObj); break;
            case "GET_VOD_NAMERY":
                aRadky = Filtr("vod_namery", "nID", oMojeID, "nID", cObj, "Prost_Key", cProst,
                        "VyrC", Hodnota(oDotaz, "cVyrC"));
                break;
            default: return "LOGIN_OK:n/a";
        }
        return "LOGIN_OK:" + (aRadky.length() == 0 ? "RESISNULL[]" : aRadky.toString());
    }

    /**
     * Rows of table cTabulka whose cKlic value is in oPovolene and which match every
     * (key, value) pair of aPodminky; values are compared as trimmed text.
     */
    JSONArray Filtr(String cTabulka, String cKlic, Set<String> oPovolene, String... aPodminky) throws Exception {
        JSONArray aVysledek = new JSONArray();
        JSONArray aTabulka = oData.optJSONArray(cTabulka);
        for (int i = 0; aTabulka != null && i < aTabulka.length(); i++) {
            JSONObject oRadek = aTabulka.getJSONObject(i);
            boolean lShoda = oPovolene.contains(Hodnota(oRadek, cKlic));
            for (int j = 0; lShoda && j + 1 < aPodminky.length; j += 2) {
                lShoda = Hodnota(oRadek, aPodminky[j]).equals(aPodminky[j + 1]);
            }
            if (lShoda) aVysledek.put(oRadek);
        }
        return aVysledek;
    }

    static String Hodnota(JSONObject oObjekt, String cKlic) {
        return Text(oObjekt.opt(cKlic));
    }

    /** Trimmed text of a JSON value; whole numbers without ".0", missing or null as "". */
    static String Text(Object oHodnota) {
        if (oHodnota == null || JSONObject.NULL.equals(oHodnota)) return "";
        if (oHodnota instanceof Number) {
            double nCislo = ((Number) oHodnota).doubleValue();
            if (nCislo == Math.rint(nCislo) && !Double.isInfinite(nCislo)) return Long.toString((long) nCislo);
        }
        return oHodnota.toString().trim();
    }
}
