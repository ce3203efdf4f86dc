/*
 * Reads the ID card on the first page by NFC. While the activity is in front, foreground dispatch
 * delivers tags to onNewIntent, which passes one tag at a time to readCard on a worker thread.
 * readCard hands the authentication nonce to the card reader library. On result 0 it joins the
 * 44-byte and 50-byte outputs, stores them Base64 as idCardData and moves on; any other result
 * shows readFailure's message.
 */
package cn.zaltalor.sdk.wiiauth.auth;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.util.Base64;

import cn.zaltalor.sdk.wiiauth.auth.fragment.NfcReadCardFragment;
import cn.zaltalor.sdk.wiiauth.auth.fragment.RzmInputFragment;
import cn.zaltalor.sdk.wiiauth.base.BaseFragment;

import com.lannenex.flags.NfcCardReader;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Modes 79 and 31 on a phone with NFC: the ID card laid on the phone, its authentication code,
 * then the portrait.
 */
public class Auth79NfcActivity extends AuthFlowActivity {
    private final NfcReadCardFragment cardFragment = NfcReadCardFragment.newInstance();
    private final RzmInputFragment rzmFragment = RzmInputFragment.newInstance();
    /**
     * Set and cleared only on the UI thread, so a second tag during a read is ignored.
     */
    private boolean reading;

    @Override
    BaseFragment[] steps() {
        return new BaseFragment[]{cardFragment, rzmFragment, portraitFragment};
    }

    @Override
    protected void onResume() {
        super.onResume();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null) {
            // SINGLE_TOP brings the tag back to this same instance through onNewIntent. The intent
            // must be mutable so the system can add the tag extra.
            PendingIntent intent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
            adapter.enableForegroundDispatch(this, intent, NfcCardReader.techFilters, NfcCardReader.supportedTechLists);
        }
    }

    @Override
    protected void onPause() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null) {
            // Dispatch is disabled before super.onPause, pairing with its enabling in onResume.
            adapter.disableForegroundDispatch(this);
        }
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        final Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // Tags count only while the card page, item 0, is showing.
        if (tag == null || reading || viewPager.getCurrentItem() != 0) {
            return;
        }
        reading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                readCard(tag);
            }
        }).start();
    }

    private void readCard(Tag tag) {
        // The nonce's UTF-8 bytes are cut or zero-padded to 16; for example, a 10-byte nonce gets
        // 6 zero bytes added.
        byte[] riResp = Arrays.copyOf(applResp.getAuthData().getAuthNonce().getBytes(StandardCharsets.UTF_8), 16);
        byte[] riCode = {0x00, 0x01};
        final byte[] total = new byte[44];
        final byte[] macArea = new byte[50];
        // The one-element arrays and the 285-byte buffer receive outputs that this code does not
        // read.
        final int result = NfcCardReader.readCard(tag, (short) riResp.length, riResp, (short) riCode.length, riCode,
                new String[1], new short[1], new byte[285], new short[1], total, new short[1], macArea, true);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reading = false;
                if (result == 0) {
                    // 94 bytes, 44 then 50, which Base64 turns into 128 characters.
                    byte[] card = new byte[total.length + macArea.length];
                    System.arraycopy(total, 0, card, 0, total.length);
                    System.arraycopy(macArea, 0, card, total.length, macArea.length);
                    idCardData = Base64.encodeToString(card, Base64.NO_WRAP);
                    nextStep();
                } else {
                    showToast(readFailure(result));
                }
            }
        });
    }

    /** The message for NfcCardReader.readCard's result codes. */
    static String readFailure(int result) {
        switch (result) {
            case 1:
                return "读卡中断，请将身份证重新贴于手机背面";
            case 5:
                return "本机尚未开通身份证读取，请联系客服";
            case 9:
                return "不支持的卡片，请使用居民身份证";
            default:
                // Any other code is put into the message, so the user sees the number.
                return "读取身份证失败（" + result + "），请重新放置身份证";
        }
    }
}
