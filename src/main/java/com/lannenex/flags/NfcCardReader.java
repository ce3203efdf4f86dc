/*
 * Reads an NfcB card through a fixed command sequence and fills caller-supplied arrays with its
 * application data, serial and two 16-byte blocks. In key mode it also loads a per-card file from
 * external storage and derives a value with JSecApi. It then sends one real challenge among four
 * random ones and packs a protected response. Results come back through single-element arrays and
 * an int status code, where 0 means success. The static fields carry state from readCard into
 * loadCardFile and across calls.
 */
package com.lannenex.flags;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Environment;

import com.example.javasecapi.JSecApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Random;

@SuppressLint("NewApi")
public class NfcCardReader {

    /**
     * Set by loadCardFile to the path it tried; it is copied to filePathName only when the file
     * loads.
     */
    private static String filePath;
	/**
	 * Full contents of the last loaded card file. readCard needs at least 285 bytes and reads keys
	 * at offsets 147 and 179.
	 */
	private static  byte[] cardFileData;
    /**
     * SM3 digest of the first 16-byte block, used only to build hashHex, which names the card
     * file.
     */
    private static byte[] sessionKey;
	private static String hashHex;

    /* NFC card commands */
    static final byte[] cmdProbe = { 0x05, 0x00, 0x00 };

    static final byte[] cmdAttrib = { 0x1D, 0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x01, 0x08 };

    static final byte[] cmdSelectFile = { 0x00, (byte) 0xA4, 0x00, 0x00, 0x02, 0x60, (byte) 0x02 };

    static final byte[] cmdReadDnmn = { (byte) 0x80, (byte) 0xB0, 0x00, 0x00, 0x20 };

    static final byte[] cmdReadSn = { 0x00, 0x36, 0x00, 0x00, 0x08 };

    /**
     * Bytes 7 to 14 are overwritten before each challenge is sent, so this shared static array
     * changes on every key-mode read.
     */
    static final byte[] cmdChallenge = { 0x00, (byte) 0x88, 0x00, 0x52, 0x0A, (byte) 0xF0, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

    /**
     * Built in the static block below. If construction throws, the exception is swallowed and both
     * fields stay null.
     */
    public static String [][] supportedTechLists;
    public static IntentFilter[] techFilters;

    static {

        try {
            supportedTechLists = new String[][] { { IsoDep.class.getName() },
              { NfcV.class.getName() }, { NfcF.class.getName() } };

            techFilters = new IntentFilter[] { new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED, "*/*") };
        }
        catch (Exception e) {

        }
    }

    /**
     * Status codes: 9 means no NfcB tech, 2 to 4 a failed select, serial or block read, 5 a
     * missing or short card file, 6 and 8 JSecApi failures, 7 a failed real challenge, and 1 other
     * I/O errors. total needs 44 bytes. In key mode riCode needs 2, riResp 16, report 285 and
     * macArea 50. macAreaLen is added to rather than set, so it reaches 50 only if it starts at
     * zero.
     */
    @SuppressWarnings("static-access")
	public static int readCard(Tag tag, short riRespLen, byte[] riResp, short riCodeLen, byte[] riCode, String[] filePathName, short[] reportLen, byte[] report, short[] totalLen, byte[] total, short[] macAreaLen, byte[] macArea, boolean mfg_key)
    {
        int result = -1;
            byte[] dnmn1 = new byte[16];
            byte[] dnmn2 = new byte[16];
            byte[] sn = new byte[8];
            byte[] appData = new byte[4];
            byte[] chalResSw = new byte[8];
            byte[] hmacInput = new byte[44];
            byte[] key1 = new byte[32];
            byte[] key2 = new byte[32];
            byte flagBits[] = new byte[2];
            byte udid[] = new byte[8];
        byte[] encResp = new byte[32];

        JSecApi JApi = new JSecApi();

        NfcB card = NfcB.get(tag);

        if (card == null) return 9;

        try {
            card.connect();

            // Only the first four bytes of the card's application data are kept for total.
            System.arraycopy(card.getApplicationData(), 0, appData, 0, 4);
            try {
                // The reply to this command is ignored, and an I/O failure here is only logged, so
                // reading goes on.
                card.transceive(cmdAttrib);

            } catch (IOException e2) {
                System.out.println("selectFile Transceive failed!");
                e2.printStackTrace();
            }

            try {
                byte[] response = card.transceive(cmdSelectFile);
                if (response.length >= 2) {
                    // Each step accepts only the status bytes 0x90 0x00 right after its expected
                    // data. Any other value, a short reply or an I/O error returns that step's own
                    // code.
                    if ((response[0] & 0xFF) == 0x90 && response[1] == 0x00) {

                    }
                    else {
                        return 2;
                    }
                }
                else {
                    return 2;
                }
            } catch (IOException e2) {
                System.out.println("selectFile Transceive failed!");
                e2.printStackTrace();
                return 2;
            }
            try {
                byte[] response = card.transceive(cmdReadSn);
                // The serial reply needs at least 10 bytes: 8 serial bytes, then status at indexes
                // 8 and 9.
                if (response.length >= 8 + 2) {
                    if ((response[8] & 0xFF) == 0x90 && response[9] == 0x00) {

                        // Reading SN okay
                        System.arraycopy(response, 0, sn, 0, 8);
                    }
                    else {
                        return 3;
                    }
                }
                else {
                    return 3;
                }
            } catch (IOException e2) {
                System.out.println("readSN Transceive failed!");
                e2.printStackTrace();
                return 3;
            }
            try {
                byte[] response = card.transceive(cmdReadDnmn);
                // The block reply needs at least 34 bytes: two 16-byte blocks at offsets 0 and 16,
                // then status at 32 and 33.
                if (response.length >= 16 + 16 + 2) {
                    if ((response[32] & 0xFF) == 0x90 && response[33] == 0x00) {

                        // Reading DNMN okay
                        System.arraycopy(response, 0, dnmn1, 0, 16);
                        System.arraycopy(response, 16, dnmn2, 0, 16);
                    }
                    else {
                        return 4;
                    }
                }
                else {
                    return 4;
                }
            } catch (IOException e2) {
                System.out.println("readDNMN Transceive failed!");
                e2.printStackTrace();
                return 4;
            }

            // total layout: bytes 0 to 3 hold application data, 4 to 11 the serial, 12 to 27 the
            // first block and 28 to 43 the second, for a fixed length of 44.
            System.arraycopy(appData, 0, total, 0, 4);
            System.arraycopy(sn, 0, total, 4, 8);
            System.arraycopy(dnmn1, 0, total, 12, 16);
            System.arraycopy(dnmn2, 0, total, 28, 16);
            totalLen[0] = 44;

            if (mfg_key) {
                // calculate file path

                try {
                    // If digest throws, sessionKey keeps its earlier value. On a first call that
                    // value is null, so toHex gives the text "null".
                    sessionKey = JApi.digest("SM3", dnmn1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hashHex = toHex(sessionKey);

                try {

                    boolean loaded = loadCardFile();
                    // A failed load or a file under 285 bytes returns status 5, and only a
                    // successful load reports the file path.
                    if (loaded && cardFileData != null && cardFileData.length >= 285) {
                        // copy array data to the output buffer
                        reportLen[0] = 285;
                        System.arraycopy(cardFileData, 0, report, 0, 285);
                        filePathName[0] = filePath;
                    }
                    else {
                        return 5;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                System.arraycopy(total, 0, hmacInput, 0, 44);
                // key1 and key2 are bytes 147 to 178 and 179 to 210 of the file, both inside the
                // 285 bytes checked above.
                System.arraycopy(cardFileData, 147, key1, 0, 32);
                System.arraycopy(cardFileData, 179, key2, 0, 32);
                // Only the first two bytes of riCode are passed on as flag bits. The same udid
                // array passed to RiCalc is later sent as the real challenge.
                System.arraycopy(riCode, 0, flagBits, 0, 2);

                int calcResult = JApi.RiCalc(hmacInput, key1, key2, flagBits, udid);
                if (calcResult != 0) {
                    return 6;
                }

                Random generator = new SecureRandom();

                // Issue 5 challenge commands, only one of them carries the real UDID
                byte randomBytes[] = new byte[33];
                for (int i = 0; i < 33; i++) {
                    // nextInt(128) keeps every byte between 0 and 127, so randomBytes[0] % 5 is
                    // never negative and realIndex falls between 0 and 4.
                    randomBytes[i] = (byte) generator.nextInt(128);
                }

                /* 此处计算一个0到4的random number */
                int realIndex = randomBytes[0] % 5;

                // Byte 0 picks the real slot, and bytes 1 to 32 supply four 8-byte decoys for the
                // other slots. For example, with realIndex 2, slots 0 and 1 send bytes 1 and 9
                // onward, and slots 3 and 4 send bytes 17 and 25 onward.
                byte decoy[] = new byte[8];
                int decoyCount = 0;
                for (int i = 0; i < 5; i++) {
                    if (i == realIndex) {
                        try {
                            // Only the real slot's reply is checked, and its first 8 bytes become
                            // chalResSw.
                            System.arraycopy(udid, 0, cmdChallenge, 7, 8);
                            byte[] response = card.transceive(cmdChallenge);
                            if (response.length >= 8 + 2) {
                                if ((response[8] & 0xFF) == 0x90 && response[9] == 0x00) {

                                    // Reading gChallengeRes okay
                                    System.arraycopy(response, 0, chalResSw, 0, 8);
                                }
                                else {
                                    return 7;
                                }
                            }
                            else {
                                return 7;
                            }
                        } catch (IOException e2) {
                            System.out.println("challenge Transceive failed!");
                            e2.printStackTrace();
                            return 7;
                        }
                    } else {
                        System.arraycopy(randomBytes, decoyCount * 8 + 1, decoy, 0, 8);
                        decoyCount++;
                        try {
                            System.arraycopy(decoy, 0, cmdChallenge, 7, 8);
                            // Decoy replies are ignored and their I/O errors only logged, so a
                            // failed decoy does not stop the loop.
                            card.transceive(cmdChallenge);
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                }

                // Combines riResp, udid and the 8-byte real-challenge reply with encResp. A
                // non-zero return gives status 8.
                calcResult = JApi.ProtectRiResp(riResp, udid, chalResSw, encResp);
                if (calcResult != 0) {
                    return 8;
                }

                // copy array data to the output buffer
                System.arraycopy(riResp, 0, macArea, 0, 16);
                // macArea layout: riResp at 0 to 15, riCode at 16 and 17, encResp at 18 to 49, so
                // the length grows by 50 in total.
                macAreaLen[0] += 16;
                System.arraycopy(riCode, 0, macArea, 16, 2);
                macAreaLen[0] += 2;
                System.arraycopy(encResp, 0, macArea, 18, 32);
                macAreaLen[0] += 32;

                result = 0;
            }
            else
                result = 0;

        } catch (IOException ex) {
            // I/O errors not caught by a step's own handler, such as from connect, give status 1.
            System.out.println("Error communicating with card: " + ex.toString());
            ex.printStackTrace();
            result = 1;
        } finally {
            try {
                // The connection is closed on every path, including the early status returns
                // inside the try.
                card.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

	/**
	 * Gives two upper-case hex digits per byte, so {0x0A, 0xFF} becomes "0AFF". A null buffer
	 * gives the text "null".
	 */
	public static String toHex(byte[] buffer) {
		char[] hexBytes = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E','F' };
		if (buffer != null) {
			char[] hex = new char[buffer.length * 2];

			for (int i = 0; i < buffer.length; i++) {
				int d = buffer[i] & 0xFF;
				hex[i * 2] = hexBytes[d >>> 4];
				hex[i * 2 + 1] = hexBytes[d & 0xF];
			}

			return new String(hex);
		} else
			return "null";
	}


	/**
	 * Root of external storage; the card files live in its CTID folder.
	 */
	public static String getStoragePath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/**
	 * Reads storage/CTID/hashHex.wz, sizing the buffer from available() and reading once. A
	 * missing file or an exception returns false and leaves cardFileData from an earlier call in
	 * place.
	 */
	private static boolean loadCardFile() {
		boolean isExist = false;
		try {
			filePath = getStoragePath() + "/CTID/" + hashHex + ".wz";
			File file = new File(filePath);
			if (file.exists()) {
				InputStream fis = new FileInputStream(file);
				cardFileData = new byte[fis.available()];
				fis.read(cardFileData);
				fis.close();

				isExist = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return isExist;
	}
}
