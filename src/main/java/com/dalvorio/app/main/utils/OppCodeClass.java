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
    static ZemSettings settings;
    public static Activity activity;
    public static ProgressDialog progress;

    public static String getCharacterDataFromElement(Element e) {

        Node child = e.getFirstChild();
        if (child instanceof CharacterData) {
            CharacterData cd = (CharacterData) child;
            return cd.getData();
        }
        return "";
    }

    public static Observable<String> loadData(final Context context) {
        settings = new ZemSettings(context);
        return Observable.defer(() -> Observable.just(loadXmlData(context)));
    }

    public static String loadXmlData(Context context) {
        if (Connectivity.isConnected(context)) {
            HttpClient client = new DefaultHttpClient();
            HttpGet request = new HttpGet(new ZemSettings(context).getConfigUrl());

            try {
                HttpResponse response = client.execute(request);
                String encoded = EntityUtils.toString(response.getEntity());
                int status = response.getStatusLine().getStatusCode();
                if (status != 200) {
                    return "not_success";
                }
                // Response body is Base64-encoded XML
                byte[] data = Base64.decode(encoded, Base64.DEFAULT);

                String xmlInString = new String(data, "UTF-8");

                parseXml(xmlInString);


            } catch (ClientProtocolException e) {
                return "not_success";
            } catch (IOException e) {
                return "not_success";
            } catch (Exception e) {
                e.printStackTrace();
                return "not_success";
            } finally {
                client.getConnectionManager().shutdown();
            }
            return "Success";

        } else {
            return "No Internet Connection";
        }
    }

    public static void parseXml(String xml) throws IOException, ParserConfigurationException, SAXException {

        DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        InputSource inStream = new InputSource();
        inStream.setCharacterStream(new StringReader(xml));
        Document doc = db.parse(inStream);

        NodeList list = doc.getElementsByTagName("config");

        for (int i = 0; i < list.getLength(); i++) {
            Element ele = (Element) list.item(i);

            NodeList nodeList = ele.getElementsByTagName("hhh");
            Element nodeElement = (Element) nodeList.item(0);
            String hhh = getCharacterDataFromElement(nodeElement);

            NodeList nodeList1 = ele.getElementsByTagName("fff");
            Element nodeElement1 = (Element) nodeList1.item(0);
            String fff = getCharacterDataFromElement(nodeElement1);

            NodeList nodeList2 = ele.getElementsByTagName("rrr");
            Element nodeElement2 = (Element) nodeList2.item(0);
            String rrr = getCharacterDataFromElement(nodeElement2);


            NodeList nodeList3 = ele.getElementsByTagName("ppp");
            Element nodeElement3 = (Element) nodeList3.item(0);
            String ppp = getCharacterDataFromElement(nodeElement3);

            NodeList nodeList4 = ele.getElementsByTagName("bbb");
            Element nodeElement4 = (Element) nodeList4.item(0);
            String bbb = getCharacterDataFromElement(nodeElement4);

            NodeList nodeList5 = ele.getElementsByTagName("eee");
            Element nodeElement5 = (Element) nodeList5.item(0);
            String eee = getCharacterDataFromElement(nodeElement5);

            NodeList nodeList6 = ele.getElementsByTagName("ttt");
            Element nodeElement6 = (Element) nodeList6.item(0);
            String ttt = getCharacterDataFromElement(nodeElement6);

            NodeList nodeList7 = ele.getElementsByTagName("ddp");
            Element nodeElement7 = (Element) nodeList7.item(0);
            String ddp = getCharacterDataFromElement(nodeElement7);

            NodeList nodeList8 = ele.getElementsByTagName("ppd");
            Element nodeElement8 = (Element) nodeList8.item(0);
            String ppd = getCharacterDataFromElement(nodeElement8);

            NodeList nodeList9 = ele.getElementsByTagName("ccc");
            Element nodeElement9 = (Element) nodeList9.item(0);
            String ccc = getCharacterDataFromElement(nodeElement9);

            NodeList nodeList10 = ele.getElementsByTagName("ivv");
            Element nodeElement10 = (Element) nodeList10.item(0);
            String ivv = getCharacterDataFromElement(nodeElement10);

            NodeList nodeList11 = ele.getElementsByTagName("kat");
            Element nodeElement11 = (Element) nodeList11.item(0);
            String kat = getCharacterDataFromElement(nodeElement11);

            NodeList nodeList12 = ele.getElementsByTagName("tst");
            Element nodeElement12 = (Element) nodeList12.item(0);
            String tst = getCharacterDataFromElement(nodeElement12);

            NodeList nodeList13 = ele.getElementsByTagName("tIP");
            Element nodeElement13 = (Element) nodeList13.item(0);
            String tIP = getCharacterDataFromElement(nodeElement13);

            NodeList nodeList14 = ele.getElementsByTagName("tPort");
            Element nodeElement14 = (Element) nodeList14.item(0);
            String tPort = getCharacterDataFromElement(nodeElement14);

            NodeList nodeList15 = ele.getElementsByTagName("show_add");
            Element nodeElement15 = (Element) nodeList15.item(0);
            String isShowAd = getCharacterDataFromElement(nodeElement15);

            String protocol = "udp";

            switch (tst) {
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

            if (settings == null) continue;

            settings.set_SipIp(rrr);
            settings.setHeader(hhh);
            settings.setIvr(ivv);
            settings.setBalanceLink(bbb);

            Log.e("set_api_ip", ccc);
            settings.set_api_ip(ccc);

            settings.set_pTime(ttt);
            settings.set_SipProxy(ppp);
            settings.set_sip_transport(protocol);
            settings.set_sip_turn_ip(tIP);
            settings.set_sip_proxy_port(tPort);
            settings.setEncryptionKey(eee);

            settings.setDdp(ddp);
            settings.setPpd(ppd);

            settings.setIsShowAds(Integer.valueOf(isShowAd));

            settings.save();


        }
    }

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
