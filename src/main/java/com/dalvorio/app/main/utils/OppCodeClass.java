/*
 * Downloads a remote configuration document, Base64-decodes it into XML and copies selected
 * element values into persisted settings. loadData stores a ZemSettings in the static settings
 * field and wraps loadXmlData in a deferred Observable. loadXmlData returns one of three result
 * strings and passes the XML to parseXml, which writes through that shared field. Calling
 * loadXmlData without a prior loadData still parses but stores nothing.
 */
package com.dalvorio.app.main.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;

import io.reactivex.Observable;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class OppCodeClass {
    /**
     * Assigned by loadData and read by parseXml; it stays null until loadData has run once.
     */
    static ZemSettings settings;
    public static Activity activity;
    public static ProgressDialog progress;

    /**
     * Returns the text of the element's first child, or "" when there are no children or the first
     * child is not character data; a null element throws NullPointerException.
     */
    public static String getCharacterDataFromElement(Element e) {

        Node child = e.getFirstChild();
        if (child instanceof CharacterData) {
            CharacterData cd = (CharacterData) child;
            return cd.getData();
        }
        return "";
    }

    /**
     * The ZemSettings is created right away, but the download waits for subscription; defer makes
     * each subscriber trigger a fresh download on the subscribing thread.
     */
    public static Observable<String> loadData(final Context context) {
        settings = new ZemSettings(context);
        return Observable.defer(() -> Observable.just(loadXmlData(context)));
    }

    public static String loadXmlData(Context context) {
        if (Connectivity.isConnected(context)) {
            HttpClient client = new DefaultHttpClient();
            // Reads the URL through a separate ZemSettings, so a committed "_configUrl" value
            // overrides the built-in default.
            HttpGet request = new HttpGet(new ZemSettings(context).getConfigUrl());

            try {
                HttpResponse response = client.execute(request);
                // The body is read before the status is checked, so a non-200 response is fully
                // consumed before returning "not_success".
                String encoded = EntityUtils.toString(response.getEntity());
                int status = response.getStatusLine().getStatusCode();
                if (status != 200) {
                    return "not_success";
                }
                // Response body is Base64-encoded XML
                byte[] data = Base64.decode(encoded, Base64.DEFAULT);

                String xmlInString = new String(data, "UTF-8");

                // Any parse failure propagates to the catches below and becomes "not_success", for
                // example a missing child element or a non-numeric show_add.
                parseXml(xmlInString);


            } catch (ClientProtocolException e) {
                return "not_success";
            } catch (IOException e) {
                return "not_success";
            } catch (Exception e) {
                e.printStackTrace();
                return "not_success";
            } finally {
                // Runs on every path once the client exists, including the early non-200 return.
                client.getConnectionManager().shutdown();
            }
            return "Success";

        } else {
            return "No Internet Connection";
        }
    }

    /**
     * Applies and saves each config element in document order, so when there are several the last
     * element's values are the ones that remain.
     */
    public static void parseXml(String xml) throws IOException, ParserConfigurationException, SAXException {

        DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        InputSource inStream = new InputSource();
        inStream.setCharacterStream(new StringReader(xml));
        Document doc = db.parse(inStream);

        NodeList list = doc.getElementsByTagName("config");

        for (int i = 0; i < list.getLength(); i++) {
            Element ele = (Element) list.item(i);

            // item(0) is the first match anywhere under this config element; an absent tag gives
            // null, which makes getCharacterDataFromElement throw.
            String header = getCharacterDataFromElement((Element) ele.getElementsByTagName("hhh").item(0));
            String fff = getCharacterDataFromElement((Element) ele.getElementsByTagName("fff").item(0));
            String sipIp = getCharacterDataFromElement((Element) ele.getElementsByTagName("rrr").item(0));
            String sipProxy = getCharacterDataFromElement((Element) ele.getElementsByTagName("ppp").item(0));
            String balanceLink = getCharacterDataFromElement((Element) ele.getElementsByTagName("bbb").item(0));
            String encryptionKey = getCharacterDataFromElement((Element) ele.getElementsByTagName("eee").item(0));
            String pTime = getCharacterDataFromElement((Element) ele.getElementsByTagName("ttt").item(0));
            String ddp = getCharacterDataFromElement((Element) ele.getElementsByTagName("ddp").item(0));
            String ppd = getCharacterDataFromElement((Element) ele.getElementsByTagName("ppd").item(0));
            String apiIp = getCharacterDataFromElement((Element) ele.getElementsByTagName("ccc").item(0));
            String ivr = getCharacterDataFromElement((Element) ele.getElementsByTagName("ivv").item(0));
            String kat = getCharacterDataFromElement((Element) ele.getElementsByTagName("kat").item(0));
            String transport = getCharacterDataFromElement((Element) ele.getElementsByTagName("tst").item(0));
            String turnIp = getCharacterDataFromElement((Element) ele.getElementsByTagName("tIP").item(0));
            String proxyPort = getCharacterDataFromElement((Element) ele.getElementsByTagName("tPort").item(0));
            String isShowAd = getCharacterDataFromElement((Element) ele.getElementsByTagName("show_add").item(0));

            String protocol = "udp";

            // "2" maps to "tcp" and "3" to "tls"; "1", "" or any other value keeps "udp".
            switch (transport) {
                case "1":
                    protocol = "udp";
                    break;
                case "2":
                    protocol = "tcp";
                    break;
                case "3":
                    protocol = "tls";
                    break;
            }

            // Values are read before this check, so a malformed document still throws even when
            // nothing would be stored.
            if (settings == null) continue;

            settings.set_SipIp(sipIp);
            settings.setHeader(header);
            settings.setIvr(ivr);
            settings.setBalanceLink(balanceLink);

            Log.e("set_api_ip", apiIp);
            settings.set_api_ip(apiIp);

            settings.set_pTime(pTime);
            settings.set_SipProxy(sipProxy);
            settings.set_sip_transport(protocol);
            settings.set_sip_turn_ip(turnIp);
            settings.set_sip_proxy_port(proxyPort);
            settings.setEncryptionKey(encryptionKey);

            settings.setDdp(ddp);
            settings.setPpd(ppd);

            // Integer.valueOf throws NumberFormatException on "" or non-digit text, which aborts
            // this element before save.
            settings.setIsShowAds(Integer.valueOf(isShowAd));

            settings.save();


        }
    }

    /**
     * Shows a one-button alert on activity; the empty click handler means tapping only dismisses
     * the dialog.
     */
    private static void responseAlert(String title, String msg) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

}
