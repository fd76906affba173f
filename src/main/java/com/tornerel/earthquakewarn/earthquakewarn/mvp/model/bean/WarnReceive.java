/*
 * Holds one earthquake early-warning message and fills it from a received payload. The
 * two-argument constructor stores the source id and then picks one of two numbered-key JSON
 * layouts by that id. Each parser writes fields through the setters and flags cancel, close,
 * final, real, test, future and task messages from the event id or message type. A parser rejects
 * a message by setting the error flag and returning at once, so any fields set before the failing
 * check keep their values. A separate decoder reads a fixed 20-byte binary layout into the same
 * fields.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.tornerel.earthquakewarn.base.utils.DateUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import timber.log.Timber;

/**
 * Mutable message record; every field starts null, false or 0 until a parser or setter fills it,
 * so callers should check isErrorData before trusting the earthquake fields.
 */
public class WarnReceive implements Serializable {

  private Long id;
  //服务器ID
  private String serverid;
  //事件编号
  private String eventId;
  //报文类型
  private Integer type;
  //震中经度
  private Double longitude;
  //震中纬度
  private Double latitude;
  //地区
  private String placeName;
  //震级
  private Double magnitude;
  //发震时间
  private Date shockTime;
  //传输时间
  private String sendtime;
  //预估震中烈度
  private Double epiIntensity;
  //报类(返回值有正式和演练两种)
  private String infoTypeName;

  /**
   * Boxes the primitive depth, so this never returns null; it reads 0 when the depth key is
   * missing or unreadable.
   */
  public Integer getDepth() {
    return depth;
  }

  public void setDepth(Integer depth) {
    this.depth = depth;
  }

  //震源深度
  private int depth;
  /**
   * Key "1" in the tb layout, or the binary message number as text.
   */
  private String msgId;
  /**
   * In the tb layout this four-character code, such as "0101", picks the parsing branch and the
   * label.
   */
  private String msgType;

  public String getJsonStr() {
    return jsonStr;
  }

  public void setJsonStr(String jsonStr) {
    this.jsonStr = jsonStr;
  }

  private String jsonStr;

  /**
   * Set by a parser when the payload is malformed or fails a check; fields filled before that
   * check are not cleared.
   */
  public boolean isErrorData() {
    return isErrorData;
  }

  public void setErrorData(boolean errorData) {
    isErrorData = errorData;
  }

  //是否错误数据
  private boolean isErrorData;

  /**
   * Only the tb codes "0101" and "0102" set this.
   */
  public boolean isRealWarn() {
    return isRealWarn;
  }

  public void setRealWarn(boolean realWarn) {
    isRealWarn = realWarn;
  }

  //是否真实预警
  private boolean isRealWarn;
  //是否强制显示
  public boolean isForceShowErr() {
    return isForceShowErr;
  }

  public void setForceShowErr(boolean forceShowErr) {
    isForceShowErr = forceShowErr;
  }

  private boolean isForceShowErr;
  //关闭预警类型
  public boolean isClose() {
    return isClose;
  }

  public void setClose(boolean close) {
    isClose = close;
  }


  /**
   * Set by an event id ending in "_888" in the compact layout, or by tb type "0188".
   */
  private boolean isClose;
  public boolean isFjWarn() {
    return isFjWarn;
  }

  public void setFjWarn(boolean fjWarn) {
    isFjWarn = fjWarn;
  }

  /**
   * Set only on the last line of a parserJSONEEWData run, so it is true just for compact-layout
   * messages that passed every check.
   */
  private boolean isFjWarn;

  /**
   * True when the final event id starts with "TASK.", whatever the message type.
   */
  private boolean isTask;

  public boolean isTask() {
    return isTask;
  }

  public void setTask(boolean task) {
    isTask = task;
  }

  /**
   * Only tb type "0301" sets this; "0302" gets the test label but not this flag.
   */
  private boolean isTest;

  public boolean isTest() {
    return isTest;
  }

  public void setTest(boolean test) {
    isTest = test;
  }

  public int getIsFinal() {
    return isFinal;
  }

  public void setIsFinal(int isFinal) {
    this.isFinal = isFinal;
  }

  /**
   * 1 marks a final report: the compact layout's key "9" equals "F", or the tb serial number
   * equals "255"; otherwise 0.
   */
  private int isFinal;

  /**
   * 海外地震标识
   */
  public boolean isHw() {
    return isHw;
  }

  public void setHw(boolean hw) {
    isHw = hw;
  }

  private boolean isHw;
  private String producer;

  public String getProducer() {
    return producer;
  }

  public void setProducer(String producer) {
    this.producer = producer;
  }

  public Long getReceiveTimeMs() {
    return receiveTimeMs;
  }

  public void setReceiveTimeMs(Long receiveTimeMs) {
    this.receiveTimeMs = receiveTimeMs;
  }

  private Long receiveTimeMs;

  public boolean isCancelEvent() {
    return isCancelEvent;
  }

  public void setCancelEvent(boolean cancelEvent) {
    isCancelEvent = cancelEvent;
  }

  /**
   * Set by an event id ending in "_999", by tb type "0199", or by binary message id 0.
   */
  private boolean isCancelEvent;

  public Long getId() {
    return this.id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getServerid() {
    return serverid;
  }

  public void setServerid(String serverid) {
    this.serverid = serverid;
  }

  public String getEventId() {
    return eventId;
  }
  //校验码
  private String checkCode;
  //版本号
  private String version;
  //地震ID
  private String eewId;
  //序列号
  private String serialNumber;
  /**
   * Read from key "10", "11" or "8", depending on the tb message type.
   */
  private String recerver;
  //预警级别
  private String warningLevel;

  public boolean isFuture() {
    return isFuture;
  }

  public void setFuture(boolean future) {
    isFuture = future;
  }

  // 未来预演标识
  private boolean isFuture;
  private int checkStatus;

  public int getCheckStatus() {
    return checkStatus;
  }

  public void setCheckStatus(int checkStatus) {
    this.checkStatus = checkStatus;
  }

  public void setEventId(String eventId) {
    this.eventId = eventId;
  }

  public Integer getType() {
    return type;
  }

  public void setType(Integer type) {
    this.type = type;
  }

  public Double getLongitude() {
    return longitude;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }

  public Double getLatitude() {
    return latitude;
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  public String getPlaceName() {
    return placeName;
  }

  public void setPlaceName(String placeName) {
    this.placeName = placeName;
  }

  public Double getMagnitude() {
    return magnitude;
  }

  public void setMagnitude(Double magnitude) {
    this.magnitude = magnitude;
  }

  public Date getShockTime() {
    return shockTime;
  }

  public void setShockTime(Date shockTime) {
    this.shockTime = shockTime;
  }

  public String getSendtime() {
    return sendtime;
  }

  public void setSendtime(String sendtime) {
    this.sendtime = sendtime;
  }

  public Double getEpiIntensity() {
    return epiIntensity;
  }

  public void setEpiIntensity(Double epiIntensity) {
    this.epiIntensity = epiIntensity;
  }

  public String getInfoTypeName() {
    return infoTypeName;
  }

  public void setInfoTypeName(String infoTypeName) {
    this.infoTypeName = infoTypeName;
  }

  public String getMsgId() {
    return msgId;
  }

  public void setMsgId(String msgId) {
    this.msgId = msgId;
  }

  public String getMsgType() {
    return msgType;
  }

  public void setMsgType(String msgType) {
    this.msgType = msgType;
  }

  public String getMsgSource() {
    return msgSource;
  }

  public void setMsgSource(String msgSource) {
    this.msgSource = msgSource;
  }

  private String msgSource;

  public String getCheckCode() {
    return checkCode;
  }

  public void setCheckCode(String checkCode) {
    this.checkCode = checkCode;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getEewId() {
    return eewId;
  }

  public void setEewId(String eewId) {
    this.eewId = eewId;
  }

  public String getSerialNumber() {
    return serialNumber;
  }

  public void setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
  }

  public String getRecerver() {
    return recerver;
  }

  public void setRecerver(String recerver) {
    this.recerver = recerver;
  }

  public String getWarningLevel() {
    return warningLevel;
  }

  public void setWarningLevel(String warningLevel) {
    this.warningLevel = warningLevel;
  }

  public WarnReceive() {
  }

  /**
   * 实例化
   * @param source_id 来源ID
   * @param data data
   */
  public WarnReceive(String source_id, byte [] data) {
    // The server id is stored before parsing, so it is kept even when the payload is rejected; a
    // null source_id throws here.
    setServerid(source_id);
    // Sources ending in "/eewproject/eewmsg" or starting with "drill_", "msg/eew/" or "test/" use
    // the compact layout; for example "test/x" goes to parserJSONEEWData, while any other id goes
    // to the tb layout.
    if (source_id.endsWith("/eewproject/eewmsg") || source_id.startsWith("drill_") || source_id.startsWith("msg/eew/") || source_id.startsWith("test/"))
    {
      parserJSONEEWData(new String(data));
    } else {
      parserTbJSONEEWData(new String(data));
    }
  }

  /**
   * 解析json报文
   * @param jsonStr json字符串
   */
  public void parserJSONEEWData(String jsonStr) {
    try {
      JSONObject jsonObject = JSONObject.parseObject(jsonStr);
      // Keys "1", "2", "3", "4" and "6" must be present, though their values may still be null;
      // keys "5", "7", "8" and "9" are optional.
      if (jsonObject == null || !jsonObject.containsKey("1") || !jsonObject.containsKey("2") || !jsonObject.containsKey("3") || !jsonObject.containsKey("4") ||
          !jsonObject.containsKey("6")) {
        setErrorData(true);
        return;
      }
      //事件id
      setEventId(jsonObject.getString("1"));
      if (getEventId() == null) {
        Timber.e("事件id为空,数据正确性验证失败");
        setErrorData(true);
        return;
      }

      //取消预警类型
      if (getEventId().endsWith("_999")) {
        setCancelEvent(true);
      }

      //立即生效预警
      if (getEventId().endsWith("_888")) {
        setClose(true);
      }

      // 发震时间
      setShockTime(DateUtil.dateFormat("", jsonObject.getString("2")));
      // A null parsed time rejects the message unless it is a close or cancel message.
      if (getShockTime() == null&&!isClose()&&!isCancelEvent()) {
        Timber.e("发震时间为空,数据正确性验证失败");
        setErrorData(true);
        return;
      }

      //震中经度
      setLongitude(jsonObject.getDouble("3"));
      //震中纬度
      setLatitude(jsonObject.getDouble("4"));
      if ((getLongitude() == null || getLatitude() == null)&&!isClose()&&!isCancelEvent()) {
        Timber.e("经纬度为空,数据正确性验证失败");
        setErrorData(true);
        return;
      }
      //地区
      setPlaceName(jsonObject.getString("5"));
      //震级
      setMagnitude(jsonObject.getDouble("6"));
      if (getMagnitude() == null&&!isClose()&&!isCancelEvent()) {
        Timber.e("震级为空,数据正确性验证失败");
        setErrorData(true);
        return;
      }

      setProducer(jsonObject.getString("8"));
      // Any value other than "F", including a missing key, gives 0.
      setIsFinal("F".equals(jsonObject.getString("9")) ? 1 : 0);
      //传输时间
      setSendtime(jsonObject.getString("2").split(" ")[0] + " " + jsonObject.getString("7"));
      setFjWarn(true);
    } catch (JSONException e) {
      // A JSONException, for example from text that is not a JSON object, marks the message as
      // bad; setters already run are not undone.
      setErrorData(true);
      e.printStackTrace();
    }
  }

  /**
   * Reads a big-endian 20-byte record: flag 1, type 1, event code 2, message id 1, seconds 4,
   * warning type 1, longitude 2, latitude 2, a skipped byte 1, magnitude 1, intensity 1, flag 1,
   * custom 2.
   */
  private void parserByteEWData(byte[] buffer) {
    ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
    DataInputStream dis = new DataInputStream(bis);

    try {
      byte flage = dis.readByte();
      ///消息类型
      byte ByteInfoType = dis.readByte();
      // Bytes are signed, so a type byte above 127 becomes a negative type and gets no label
      // below.
      short msgType = ByteInfoType;
      ///地震事件的编码
      short eventCode = dis.readShort();
      ///消息编码
      short msgID = dis.readByte();
      //发震时间
      int dt = dis.readInt();
      //预警类型
      byte warntype = dis.readByte();

      //发震经度
      short lon= dis.readShort();
      //纬度
      short lat = dis.readShort();
      // This byte is read only to step past it, so the reads that follow stay aligned.
      dis.readByte();
      //震级
      byte ste = dis.readByte();
      //烈度(预估震中)
      byte epicenterInter = dis.readByte();
      //预估标志
      byte flag = dis.readByte();
      //自定义模块
      byte[] roadLine = new byte[2];
      dis.read(roadLine);
      String line = new String(roadLine);
      //构造
      setEventId(new String(String.valueOf(eventCode)));

      // The time is in seconds; widening to long before multiplying avoids int overflow, so 1000
      // becomes 1,000,000 ms.
      setShockTime(new Date(Long.valueOf(dt)*1000));
      // Coordinates are in hundredths of a degree: 11650 becomes 116.5, and the signed short caps
      // the value at 327.67.
      setLongitude(Double.valueOf(lon)/100);
      setLatitude(Double.valueOf(lat)/100);
      setPlaceName("");
      // Magnitude and intensity are in tenths: a byte of 55 becomes 5.5.
      setMagnitude(Double.valueOf(ste)/10);
      setEpiIntensity(Double.valueOf(epicenterInter)/10);
      setMsgType(msgType+"");
      setMsgId(msgID+"");
      // Message id 0 marks a cancellation.
      if (msgID == 0) {
        setCancelEvent(true);
      }
      if (msgType ==1) {
        setInfoTypeName("[真实]");
      } else if (msgType == 2) {
        setInfoTypeName("[演练]");
      } else if (msgType == 3) {
        setInfoTypeName("[测试]");
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * 解析tbJson格式报文
   * @param jsonStr jsonStr字符串
   */
  public void parserTbJSONEEWData(String jsonStr) {
    try {
      JSONObject jsonObject = JSONObject.parseObject(jsonStr);
      if (jsonObject == null) {
        setErrorData(true);
        return;
      }
      // The header keys "1" to "7" are read for every message type, before the type is checked.
      setMsgId(jsonObject.getString("1"));
      setMsgType(jsonObject.getString("2"));
      setSendtime(jsonObject.getString("3"));
      setMsgSource(jsonObject.getString("4"));
      setCheckCode(jsonObject.getString("5"));
      setVersion(jsonObject.getString("6"));
      setEewId(jsonObject.getString("7"));

      // A missing or empty type rejects the message before any branch runs.
      if (getMsgType() == null || "".equals(getMsgType())) {
        Timber.e("msgType为空，数据存在错误:" + jsonStr);
        setErrorData(true);
        return;
      }

      // Warning layout for types "0101", "0201", "0301" and "0205": key 8 is the serial, 9 the
      // producer, 10 the receiver, 11 the level, 12 the time, 13 the place, 14 and 15 the
      // coordinates, 16 the depth, 17 the magnitude and 18 the intensity.
      if ("0101".equals(getMsgType()) || "0201".equals(getMsgType()) || "0301".equals(getMsgType()) ||"0205".equals(getMsgType())) {     // 预警
        if (!jsonObject.containsKey("7") || !jsonObject.containsKey("8") || !jsonObject.containsKey("12") ||
            !jsonObject.containsKey("14") || !jsonObject.containsKey("15") || !jsonObject.containsKey("17") ||
            !jsonObject.containsKey("18")) {
          setErrorData(true);
          return;
        }
        setSerialNumber(jsonObject.getString("8"));
        setIsFinal("255".equals(getSerialNumber()) ? 1 : 0);
        setRecerver(jsonObject.getString("10"));
        setWarningLevel(jsonObject.getString("11"));

        // Strips underscores from key "7" and appends "_" and the serial, so "AB_1" with serial
        // "3" becomes "AB1_3"; each update of an event gets its own id.
        setEventId(jsonObject.getString("7").replace("_", "") + "_" + jsonObject.getString("8"));
        if (TextUtils.isEmpty(getEventId())) {
          Timber.e("事件id为空,数据正确性验证失败");
          setErrorData(true);
          return;
        }
        setShockTime(DateUtil.dateFormat("", jsonObject.getString("12")));
        if (getShockTime() == null) {
          Timber.e("发震时间为空,数据正确性验证失败");
          setErrorData(true);
          return;
        }
        setLongitude(jsonObject.getDouble("14"));
        setLatitude(jsonObject.getDouble("15"));
        if (getLongitude() == null || getLatitude() == null) {
          Timber.e("经纬度为空,数据正确性验证失败");
          setErrorData(true);
          return;
        }

        // Depth is optional: a missing key yields null, and the NullPointerException from intValue
        // is caught, leaving depth at 0.
        try {
          // 震源深度
          setDepth(jsonObject.getDouble("16").intValue());
        } catch (Exception e) {
          e.printStackTrace();
        }

        setPlaceName(jsonObject.getString("13"));
        setMagnitude(jsonObject.getDouble("17"));
        if (getMagnitude() == null) {
          Timber.e("震级为空,数据正确性验证失败");
          setErrorData(true);
          return;
        }
        setEpiIntensity(jsonObject.getDouble("18"));
        if (getEpiIntensity() == null) {
          Timber.e("震中烈度为空,数据正确性验证失败");
          setErrorData(true);
          return;
        }
        setProducer(jsonObject.getString("9"));
      } else if ("0102".equals(getMsgType()) || "0202".equals(getMsgType()) || "0302".equals(getMsgType())) {
        if (!jsonObject.containsKey("7") || !jsonObject.containsKey("9") || !jsonObject.containsKey("15") ||
            !jsonObject.containsKey("17") || !jsonObject.containsKey("18") || !jsonObject.containsKey("19") ||
            !jsonObject.containsKey("20") || !jsonObject.containsKey("21")) {
          setErrorData(true);
          return;
        }
        setSerialNumber(jsonObject.getString("9"));
        setIsFinal("255".equals(getSerialNumber()) ? 1 : 0);
        setRecerver(jsonObject.getString("11"));
        setWarningLevel(jsonObject.getString("14"));


        // The same id rule as the warning branch, but the serial comes from key "9".
        setEventId(jsonObject.getString("7").replace("_", "") + "_" + jsonObject.getString("9"));
        if (getEventId() == null) {
          Timber.e("事件id为空,数据正确性验证失败");
          setErrorData(true);
          return;
        }
        setShockTime(DateUtil.dateFormat("", jsonObject.getString("15")));
        if (getShockTime() == null) {
          Timber.e("发震时间为空,数据正确性验证失败");
          setErrorData(true);
          return;
        }
        setLongitude(jsonObject.getDouble("17"));
        setLatitude(jsonObject.getDouble("18"));
        if (getLongitude() == null || getLatitude() == null) {
          Timber.e("经纬度为空,数据正确性验证失败");
          setErrorData(true);
          return;
        }

        setPlaceName(jsonObject.getString("16"));
        setMagnitude(jsonObject.getDouble("20"));
        if (getMagnitude() == null) {
          Timber.e("震级为空,数据正确性验证失败");
          setErrorData(true);
          return;
        }
        setEpiIntensity(jsonObject.getDouble("21"));
        if (getEpiIntensity() == null) {
          Timber.e("震中烈度为空,数据正确性验证失败");
          setErrorData(true);
          return;
        }

        // Depth is read after the magnitude and intensity checks, and a missing value leaves it at
        // 0 just as in the first branch.
        try {
          // 震源深度
          setDepth(jsonObject.getDouble("19").intValue());
        } catch (Exception e) {
          e.printStackTrace();
        }

      } else if ("0199".equals(getMsgType())) {     // 取消预警
        // A cancel keeps key "7" unchanged as its event id, without the underscore rewrite used by
        // warnings.
        setEventId(jsonObject.getString("7"));
        if (!jsonObject.containsKey("7")) {
          setErrorData(true);
          return;
        }
        setRecerver(jsonObject.getString("8"));
        if (getEventId() == null) {
          Timber.e("事件id为空,数据正确性验证失败");
          setErrorData(true);
          return;
        }

        setCancelEvent(true);
      } else if ("0188".equals(getMsgType())) {     // 立即生效
        // The immediate-effect type needs only key "7"; any type not handled above falls through
        // with just the header fields set and no error flag.
        if (!jsonObject.containsKey("7")) {
          setErrorData(true);
          return;
        }

        setEventId(jsonObject.getString("7"));
        if (getEventId() == null) {
          Timber.e("事件id为空,数据正确性验证失败");
          setErrorData(true);
          return;
        }

        setClose(true);
      }

      // Labels depend only on the type code, so cancel and close messages get no label.
      if ("0101".equals(getMsgType()) || "0102".equals(getMsgType())) {
        setInfoTypeName("[真实]");
        setRealWarn(true);
      } else if ("0201".equals(getMsgType()) || "0202".equals(getMsgType())) {
        setInfoTypeName("[演练]");
      } else if ("0301".equals(getMsgType()) || "0302".equals(getMsgType())) {
        setInfoTypeName("[测试]");
      }
      if ("0301".equals(getMsgType())) {
        setTest(true);
      }

      // "0205" had no label from the chain above, so it is labelled as a drill here and also
      // flagged as a future drill.
      if ("0205".equals(getMsgType())) {
        setInfoTypeName("[演练]");
        Timber.e("类型为【未来演练】");
        setFuture(true);
      }

      // This check runs for every type that was not rejected, cancels included.
      if (getEventId() != null && getEventId().startsWith("TASK.")) {
        setTask(true);
      }

    } catch (JSONException e) {
      // The message is marked bad, and fields set before the failure keep their values.
      setErrorData(true);
      Timber.e("预警解析失败:" + e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * 解析xml报文
   */
  public void parserXmlEEWData(String xmlStr) {
  }
}
