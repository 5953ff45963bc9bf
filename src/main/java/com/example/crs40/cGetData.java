/*
 * HTTPS client for the server's data script. GetServer tries each base address in cApp.cUrls,
 * records which ones connect and sets cApp.cUrl. Connect then opens a POST connection to
 * cApp.cUrl, and GetData sends one JSON object on it and returns the reply body. Connect must be
 * called before GetData on the same instance, because GetData uses the connection stored in oConn.
 * Connect and GetData report failures through cApp.lServerError and their return values.
 */
package com.example.crs40;

import android.util.Log;

import com.example.crs40.utils.cMsg;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class cGetData {

    String cUrlPath = "/v0_12/Get_Data.php";

    // zkusi postupne spojeni na vsechny servery a ulozi jejich stav
    public void GetServer(boolean withgui) {

        for (int i = 0; i < cApp.cUrls.length; i++) {
            cMsg.Log(" server " + i + ": " + cApp.lUrlStatus[i]);
        }

        // With withgui false, the loop stops at the first server that connects. For example, entry
        // 0 failing and entry 1 connecting gives cUrl from entry 1 and nServerNumber 2. With
        // withgui true, every server is tried and cUrl ends at the last one that connected.
        for (int i = 0; i < cApp.cUrls.length; i++) {
            try {

                URL oSrvURL = new URL(cApp.cUrls[i] + cUrlPath);
                cMsg.Log(" pokus o spojeni na : " + cApp.cUrls[i] + cUrlPath);

                cMsg.Log("opening connection");
                HttpsURLConnection urlc = (HttpsURLConnection) oSrvURL.openConnection();

                urlc.setRequestMethod("POST");
                urlc.setDoInput(true);
                urlc.setDoOutput(true);
                urlc.setConnectTimeout(7000);


                if (urlc == null) {
                    cMsg.Log("oConn is null");
                }

                // Only the connection is tested: no body is written, and a server counts as up
                // once connect() returns.
                urlc.connect();
                cApp.lUrlStatus[i] = true;
                cApp.cUrl = cApp.cUrls[i] + cUrlPath;

                cMsg.Log("true");

                if (!withgui) {
                    cApp.nServerNumber = i + 1;
                    return;
                }

            } catch (Exception e) {
                cMsg.Exception(e);
                cApp.lUrlStatus[i] = false;
                cMsg.Log("false");
                cApp.cUrlsException[i] = e.getMessage();
            }
        }
    }


    HttpsURLConnection oConn;

    public boolean Connect() {
        Log.i("my", "Connect");
        // Reset on each attempt so that an error from an earlier call does not decide the message
        // MainActivity shows.
        cApp.lServerError = false;

        try {


            oConn = (HttpsURLConnection) new URL(cApp.cUrl).openConnection();

            if (oConn == null) {
                cMsg.Log("oConn is null");
                oConn = null;
                cApp.lServerError = true;
                return false;
            }

            oConn.setRequestMethod("POST");
            oConn.setConnectTimeout(7000);
            oConn.setDoInput(true);
            oConn.setDoOutput(true);
            Log.i("my", "Connect2:" );


            // GetData writes the request body later on this same connection.
            oConn.connect();
            cMsg.Log("connect() done");
            return true;
        } catch (Exception e) {
            cApp.lServerError = true;

            cMsg.Log("1:");
            cMsg.Exception(e);
            Log.i("my", "return false" );
            return false;
        }
    }

    public boolean Disconnect() {
        oConn = null;
        return true;
    }


    public String GetData(JSONObject oData_vstup) {

        try {

            OutputStream os = oConn.getOutputStream();
            String toSend = oData_vstup.toString();
            os.write(toSend.getBytes("UTF-8"));
            os.close();

            // Writing and closing the body, then asking for the response code, sends the request.
            // Only code 200 leads to reading the body.
            int nResponseCode = oConn.getResponseCode();
            if (nResponseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader oBufferReader = new BufferedReader(new InputStreamReader(oConn.getInputStream()));
                StringBuffer oRespBuffer = new StringBuffer("");
                String line = "";
                // Lines are joined without separators; for example, a two-line body "a" and "b"
                // returns "ab".
                do {
                    oRespBuffer = oRespBuffer.append(line);
                    line = oBufferReader.readLine();
                } while (line != null);
                oBufferReader.close();
                return oRespBuffer.toString();
            } else {

                cApp.lServerError = true;
                cMsg.Log("[" + cApp.cConnectionInfoType + "] - >Chyba pri ziskavani dat ze servru! responsecode = " + nResponseCode);
                return null;
            }

        } catch (Exception e) {
            // This path returns an empty string, while a non-200 code returns null, and only the
            // latter sets lServerError.
            cMsg.Exception(e);
            return "";
        }
    }

}
