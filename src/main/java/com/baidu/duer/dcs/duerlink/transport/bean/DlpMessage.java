/*
 * Frames DLP transport messages as a fixed-length header followed by a string body, in both
 * directions. Factory methods build outgoing messages (to server, to client, heartbeat request and
 * response) with a JSON body type and no encryption, and toBytes serializes them after fixing the
 * header's total length. fromBytes checks an incoming buffer's magic and length, parses the
 * header, then reads the body as plain text or AES-decrypts it. The AES key is static state set
 * through setKey and shared by every message; while it is null, both directions treat bodies as
 * plain text whatever the header's encryption mode says.
 */
package com.baidu.duer.dcs.duerlink.transport.bean;

import android.text.TextUtils;

import com.baidu.duer.dcs.duerlink.utils.CryptoUtils;
import com.baidu.duer.dcs.duerlink.utils.TcpCommonUtils;

import java.nio.ByteOrder;
import java.util.Arrays;

public class DlpMessage {
    public static final byte UNENCRYPTED = 0;
    public static final byte AES128_CBC = 1;
    public static final byte APPLICATION_PROTOCOL_V2 = 2;

    // 移动设备到dlp的消息格式
    public static final short MSG_TYPE_TO_SERVER = 1;
    // dlp到移动设备的消息格式
    public static final short MSG_TYPE_TO_CLIENT = 2;

    public static final short MSG_TYPE_HEARTBEAT_REQ = 1001;
    public static final short MSG_TYPE_HEARTBEAT_RESP = 1002;

    public static final short BODY_TYPE_JSON = 1;
    public static final short BODY_TYPE_PB = 2;

    // 默认字节序
    public static final ByteOrder DEFAULT_BYTE_ORDER = ByteOrder.LITTLE_ENDIAN;

    private static byte applicationProtocolVersion = APPLICATION_PROTOCOL_V2;
    /**
     * Shared by all instances, so setKey changes how every later message is encoded and decoded;
     * null means no encryption is applied or undone.
     */
    private static byte[] key = null;
    private DlpMessageHeader header;

    /**
     * Starts empty so heartbeat messages, which never set a body, serialize as a header-only
     * frame.
     */
    protected String body = "";

    private DlpMessage() {

    }

    public static DlpMessage createByJsonStringToServer(String json) {
        DlpMessageHeader header = new DlpMessageHeader();
        header.setMsgType(MSG_TYPE_TO_SERVER);
        header.setBodyType(BODY_TYPE_JSON);
        header.setEncryptionMode(UNENCRYPTED);

        DlpMessage message = new DlpMessage();
        message.setHeader(header);
        message.setBody(json);
        return message;
    }

    public static DlpMessage createByJsonStringToClient(String json) {
        DlpMessageHeader header = new DlpMessageHeader();
        header.setMsgType(MSG_TYPE_TO_CLIENT);
        header.setBodyType(BODY_TYPE_JSON);
        header.setEncryptionMode(UNENCRYPTED);

        DlpMessage message = new DlpMessage();
        message.setHeader(header);
        message.setBody(json);
        return message;
    }

    /**
     * Decodes one complete frame, throwing RuntimeException for a bad magic, a length mismatch, an
     * unparsable header, a decryption failure or an unknown encryption mode.
     */
    public static DlpMessage fromBytes(byte[] bytes) {
        if (!isLegalMsg(bytes)) {
            throw new RuntimeException("create tcp message error, input data error ");
        }

        DlpMessage message = new DlpMessage();
        // Only the first header-length bytes go to the header parser; the body is read separately
        // below.
        DlpMessageHeader header = DlpMessageHeader.fromBytes(Arrays.copyOf(bytes, DlpMessageHeader.getHeaderLength()));
        if (header == null) {
            throw new RuntimeException("create tcp message error , parser data error " + bytes.length);
        }
        message.setHeader(header);
        String body;
        // A header-only frame yields an empty body without looking at the encryption mode.
        if (bytes.length == DlpMessageHeader.getHeaderLength()) {
            body = "";
        } else if (header.getEncryptionMode() == UNENCRYPTED || getKey() == null) {
            body = new String(bytes, DlpMessageHeader.getHeaderLength(), bytes.length - DlpMessageHeader.getHeaderLength());
        } else if (header.getEncryptionMode() == AES128_CBC) {
            byte[] tmpData = Arrays.copyOfRange(bytes, DlpMessageHeader.getHeaderLength(), bytes.length);
            // The ciphertext travels as text, since aesDecrypt takes a string.
            String tmpRawData = new String(tmpData, 0, tmpData.length);
            try {
                byte[] tmpBodyArray = CryptoUtils.aesDecrypt(tmpRawData, getIv(), getKey());
                body = new String(tmpBodyArray, 0, tmpBodyArray.length);
            } catch (Exception e) {
                throw new RuntimeException("create tcp message error , decrypt error ");
            }
        } else {
            throw new RuntimeException("create tcp message error , unknown encrytionMode error ");
        }

        message.setBody(body);
        return message;
    }

    public static DlpMessage getHeartBeatReqMsg() {
        DlpMessageHeader header = new DlpMessageHeader();
        header.setMsgType(MSG_TYPE_HEARTBEAT_REQ);
        header.setBodyType(BODY_TYPE_JSON);
        header.setEncryptionMode(UNENCRYPTED);

        DlpMessage message = new DlpMessage();
        message.setHeader(header);
        return message;
    }

    public static DlpMessage getHeartBeatRespMsg() {
        DlpMessageHeader header = new DlpMessageHeader();
        header.setMsgType(MSG_TYPE_HEARTBEAT_RESP);
        header.setBodyType(BODY_TYPE_JSON);
        header.setEncryptionMode(UNENCRYPTED);

        DlpMessage message = new DlpMessage();
        message.setHeader(header);
        return message;
    }

    private static byte[] getIv() {
        String IV = "1111111111111111";
        return IV.getBytes();
    }

    private static byte[] getKey() {
        return key;
    }

    public static DlpMessage getToServerMsg(String body) {
        DlpMessageHeader header = new DlpMessageHeader();
        header.setMsgType(MSG_TYPE_TO_SERVER);
        header.setBodyType(BODY_TYPE_JSON);
        header.setEncryptionMode(UNENCRYPTED);

        DlpMessage message = new DlpMessage();
        message.setHeader(header);

        message.setBody(body);
        return message;
    }

    /**
     * Accepts only a buffer holding exactly one frame: the short at offset 0 must be a legal
     * magic, and the int at offset 4 must equal the whole buffer length, header included.
     */
    private static boolean isLegalMsg(byte[] bytes) {
        if (bytes.length < DlpMessageHeader.getHeaderLength()) {
            return false;
        }
        short magic = TcpCommonUtils.toShort(bytes, 0);
        if (!DlpMessageHeader.isLegalMagic(magic)) {
            return false;
        }
        int length = TcpCommonUtils.toInt(bytes, 4);
        if (bytes.length != length) {
            return false;
        }
        return true;
    }

    public static void setKey(byte[] k) {
        key = k;
    }

    public String getBody() {
        return body;
    }

    public DlpMessageHeader getHeader() {
        return header;
    }

    public void setBody(String reportJson) {
        body = reportJson;
    }

    public void setHeader(DlpMessageHeader header) {
        this.header = header;
    }

    /**
     * Serializes the message, returning null if encryption fails or gives an empty result.
     */
    public byte[] toBytes() {
        byte[] bytes = null;
        byte[] tmpBody = null;
        int bodyLength = 0;
        // Sized at twice the header plus twice the body so the body can be staged at offset 0 and
        // then moved behind the header in the same array.
        byte[] tmpTotal = new byte[DlpMessageHeader.getHeaderLength() * 2 + (body != null ? body.getBytes().length * 2 : 0)];

        if (body != null) {
            tmpBody = body.getBytes();
            System.arraycopy(tmpBody, 0, tmpTotal, bodyLength, tmpBody.length);
            bodyLength += tmpBody.length;
        }

        // With body "{}" (2 bytes) and header length H, the total length becomes H+2, the header
        // overwrites the staged body at offset 0, and the body is recopied at offset H.
        if (header.getEncryptionMode() == UNENCRYPTED || getKey() == null || bodyLength == 0) {
            header.setTotalLength(DlpMessageHeader.getHeaderLength() + bodyLength);

            // The header is encoded only after setTotalLength, so its length field matches the
            // final frame.
            System.arraycopy(header.toBytes(), 0, tmpTotal, 0, DlpMessageHeader.getHeaderLength());
            if (bodyLength > 0) {
                System.arraycopy(tmpBody, 0, tmpTotal, DlpMessageHeader.getHeaderLength(), bodyLength);
            }
        } else if (header.getEncryptionMode() == AES128_CBC) {
            // The staged plain body is copied out before the header overwrites the start of the
            // buffer.
            byte[] bodyEncryptedBytes = new byte[bodyLength];
            System.arraycopy(tmpTotal, 0, bodyEncryptedBytes, 0, bodyLength);
            String bodyandmac;
            try {
                bodyandmac = CryptoUtils.aesEncrypt(bodyEncryptedBytes, getIv(), getKey());
            } catch (Exception e) {
                return null;
            }
            if (TextUtils.isEmpty(bodyandmac)) {
                return null;
            }
            // The encoded length of the encrypted text is added to the header's current total
            // length; the plain body length is not counted here.
            header.setTotalLength(header.getTotalLength() + bodyandmac.getBytes().length);

            System.arraycopy(header.toBytes(), 0, tmpTotal, 0, DlpMessageHeader.getHeaderLength());

            bodyLength = 0;
            bodyLength += DlpMessageHeader.getHeaderLength();
            System.arraycopy(bodyandmac.getBytes(), 0, tmpTotal, bodyLength, bodyandmac.getBytes().length);
        }

        // Trims the oversized work buffer to exactly the length written into the header.
        bytes = Arrays.copyOf(tmpTotal, header.getTotalLength());
        return bytes;
    }
}
