/*
 * Holds the opening settings of a streaming speech request and converts them to and from the
 * protocol buffer wire format. Messages are immutable: values are set on the nested Builder, whose
 * buildPartial copies every field into a new message. Parsing goes through PARSER into the stream
 * constructor, which reads tag by tag into fields already set to defaults. writeTo and
 * getSerializedSize emit only fields that differ from their defaults, so on the wire a default
 * value and an absent field look the same. The two string fields are stored as either String or
 * ByteString and are switched to the other form when the other form is asked for.
 */
package com.google.cloud.speech.v1;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Initial settings of a streaming recognition request: audio encoding,
 * sample rate, language and result options.
 */
public  final class InitialRecognizeRequest extends
    GeneratedMessage implements
    InitialRecognizeRequestOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use InitialRecognizeRequest.newBuilder() to construct.
  private InitialRecognizeRequest(GeneratedMessage.Builder<?> builder) {
    // Only the superclass state is set here; buildPartial assigns every field right after this
    // constructor returns.
    super(builder);
  }
  /**
   * Sets the same defaults that Builder.clear uses. It serves DEFAULT_INSTANCE and is also the
   * starting point of the parsing constructor.
   */
  private InitialRecognizeRequest() {
    encoding_ = 0;
    sampleRate_ = 0;
    languageCode_ = "";
    maxAlternatives_ = 0;
    profanityFilter_ = false;
    continuous_ = false;
    interimResults_ = false;
    enableEndpointerEvents_ = false;
    outputUri_ = "";
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return UnknownFieldSet.getDefaultInstance();
  }
  // Reads fields by tag until the end of input; unknown fields are skipped.
  private InitialRecognizeRequest(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Calling this() first means any field missing from the input keeps its default, which matches
    // how writeTo leaves default fields out.
    this();
    try {
      boolean done = false;
      while (!done) {
        // Each tag is the field number shifted left three bits, joined with the wire type. For
        // example, 8 is field 1 as a varint, 26 is field 3 (3<<3=24) with type 2, which is
        // length-delimited, and 74 is field 9 (72) with type 2.
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input, which ends the loop normally.
          case 0:
            done = true;
            break;
          default: {
            // skipField returns false when it meets an end-group tag, which ends this message as
            // well.
            if (!input.skipField(tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            int rawValue = input.readEnum();

            // The raw number is kept even when AudioEncoding has no constant for it. getEncoding
            // then reports UNRECOGNIZED, while getEncodingValue and writeTo still carry the
            // original number.
            encoding_ = rawValue;
            break;
          }
          case 16: {

            sampleRate_ = input.readInt32();
            break;
          }
          case 26: {

            // readStringRequireUtf8 throws InvalidProtocolBufferException if the bytes are not
            // valid UTF-8.
            languageCode_ = input.readStringRequireUtf8();
            break;
          }
          case 32: {

            maxAlternatives_ = input.readInt32();
            break;
          }
          case 40: {

            profanityFilter_ = input.readBool();
            break;
          }
          case 48: {

            continuous_ = input.readBool();
            break;
          }
          case 56: {

            interimResults_ = input.readBool();
            break;
          }
          case 64: {

            enableEndpointerEvents_ = input.readBool();
            break;
          }
          case 74: {

            outputUri_ = input.readStringRequireUtf8();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly filled message lets callers such as Builder.mergeFrom keep the fields
      // that were read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O errors are wrapped so that the constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Because it sits in finally, this runs whether parsing ends normally or with an error.
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return o.c;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds reflective field access to this class and its Builder. ensureFieldAccessorsInitialized
    // prepares the table on first use.
    return o.d
        .ensureFieldAccessorsInitialized(
            InitialRecognizeRequest.class, InitialRecognizeRequest.Builder.class);
  }

  /**
   * Encoding of the audio data.
   */
  public enum AudioEncoding
      implements ProtocolMessageEnum {
    ENCODING_UNSPECIFIED(0),
    LINEAR16(1),
    FLAC(2),
    MULAW(3),
    AMR(4),
    AMR_WB(5),
    /**
     * Stands for any wire number outside 0 to 5. It has no number of its own to write back.
     */
    UNRECOGNIZED(-1),
    ;

    public static final int ENCODING_UNSPECIFIED_VALUE = 0;
    public static final int LINEAR16_VALUE = 1;
    public static final int FLAC_VALUE = 2;
    public static final int MULAW_VALUE = 3;
    public static final int AMR_VALUE = 4;
    public static final int AMR_WB_VALUE = 5;


    public final int getNumber() {
      // UNRECOGNIZED has no real number, so asking for one throws instead of returning -1.
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }


    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static AudioEncoding valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for an unknown number. The getEncoding methods in this file turn that null into
     * UNRECOGNIZED.
     */
    public static AudioEncoding forNumber(int value) {
      switch (value) {
        case 0: return ENCODING_UNSPECIFIED;
        case 1: return LINEAR16;
        case 2: return FLAC;
        case 3: return MULAW;
        case 4: return AMR;
        case 5: return AMR_WB;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<AudioEncoding>
        internalGetValueMap() {
      return VALUE_MAP;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        AudioEncoding> VALUE_MAP =
        new com.google.protobuf.Internal.EnumLiteMap<
            AudioEncoding>() {
          public AudioEncoding findValueByNumber(int number) {
            return AudioEncoding.forNumber(number);
          }
        };


    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // The ordinal is used as an index into the descriptor's values, so the declaration order of
      // the constants must match the descriptor's order.
      return getDescriptor().getValues().get(ordinal());
    }

    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }

    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      // This enum is the first enum type declared inside the message descriptor.
      return InitialRecognizeRequest.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached because values() returns a new array on every call.
     */
    private static final AudioEncoding[] VALUES = values();

    public static AudioEncoding valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // An index of -1 marks a descriptor value with no matching constant here.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private AudioEncoding(int value) {
      this.value = value;
    }

  }

  public static final int ENCODING_FIELD_NUMBER = 1;
  private int encoding_;
  public int getEncodingValue() {
    return encoding_;
  }
  /**
   * Example: if encoding_ is 7, forNumber returns null, so this returns UNRECOGNIZED, while
   * getEncodingValue still returns 7.
   */
  public AudioEncoding getEncoding() {
    AudioEncoding result = AudioEncoding.forNumber(encoding_);
    return result == null ? AudioEncoding.UNRECOGNIZED : result;
  }

  public static final int SAMPLE_RATE_FIELD_NUMBER = 2;
  private int sampleRate_;
  public int getSampleRate() {
    return sampleRate_;
  }

  public static final int LANGUAGE_CODE_FIELD_NUMBER = 3;
  // Holds a String or a UTF-8 ByteString; converted lazily on access.
  private volatile Object languageCode_;
  /**
   * A message just parsed holds a ByteString here. The first call decodes it and stores the
   * String, so later calls return it directly. Either stored form decodes to the same text, so a
   * conversion that happens twice on different threads gives equal results.
   */
  public String getLanguageCode() {
    Object ref = languageCode_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      languageCode_ = s;
      return s;
    }
  }
  /**
   * This is the reverse conversion, and it caches the bytes. writeTo and getSerializedSize call it
   * to test for emptiness, so serializing leaves the field in its ByteString form.
   */
  public ByteString
      getLanguageCodeBytes() {
    Object ref = languageCode_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      languageCode_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int MAX_ALTERNATIVES_FIELD_NUMBER = 4;
  private int maxAlternatives_;
  public int getMaxAlternatives() {
    return maxAlternatives_;
  }

  public static final int PROFANITY_FILTER_FIELD_NUMBER = 5;
  private boolean profanityFilter_;
  public boolean getProfanityFilter() {
    return profanityFilter_;
  }

  public static final int CONTINUOUS_FIELD_NUMBER = 6;
  private boolean continuous_;
  public boolean getContinuous() {
    return continuous_;
  }

  public static final int INTERIM_RESULTS_FIELD_NUMBER = 7;
  private boolean interimResults_;
  public boolean getInterimResults() {
    return interimResults_;
  }

  public static final int ENABLE_ENDPOINTER_EVENTS_FIELD_NUMBER = 8;
  private boolean enableEndpointerEvents_;
  public boolean getEnableEndpointerEvents() {
    return enableEndpointerEvents_;
  }

  public static final int OUTPUT_URI_FIELD_NUMBER = 9;
  // Holds a String or a UTF-8 ByteString; converted lazily on access.
  private volatile Object outputUri_;
  public String getOutputUri() {
    Object ref = outputUri_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      outputUri_ = s;
      return s;
    }
  }
  public ByteString
      getOutputUriBytes() {
    Object ref = outputUri_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      outputUri_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet computed, 1 means true and 0 means false. There are no required fields, so
   * the first call always stores 1.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Zero, false and empty values are not written. For example, a sampleRate_ of 16000 produces
    // tag 16 followed by a two-byte varint, because 16000 is below 16384, which is 2 to the 14th
    // power.
    if (encoding_ != AudioEncoding.ENCODING_UNSPECIFIED.getNumber()) {
      output.writeEnum(1, encoding_);
    }
    if (sampleRate_ != 0) {
      output.writeInt32(2, sampleRate_);
    }
    if (!getLanguageCodeBytes().isEmpty()) {
      // writeString accepts either stored form of the field.
      writeString(output, 3, languageCode_);
    }
    if (maxAlternatives_ != 0) {
      output.writeInt32(4, maxAlternatives_);
    }
    if (profanityFilter_ != false) {
      output.writeBool(5, profanityFilter_);
    }
    if (continuous_ != false) {
      output.writeBool(6, continuous_);
    }
    if (interimResults_ != false) {
      output.writeBool(7, interimResults_);
    }
    if (enableEndpointerEvents_ != false) {
      output.writeBool(8, enableEndpointerEvents_);
    }
    if (!getOutputUriBytes().isEmpty()) {
      writeString(output, 9, outputUri_);
    }
  }

  @Override
  public int getSerializedSize() {
    // A value of -1 means the size has not been computed yet. Fields do not change after a message
    // is built, so the cached size stays correct.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each condition here must match the one in writeTo, or the computed size will disagree with
    // the bytes written. Example: encoding FLAC (2 bytes), sampleRate 16000 (1 tag + 2 bytes = 3)
    // and language code en-US (1 tag + 1 length + 5 bytes = 7) give a total of 12.
    if (encoding_ != AudioEncoding.ENCODING_UNSPECIFIED.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(1, encoding_);
    }
    if (sampleRate_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(2, sampleRate_);
    }
    if (!getLanguageCodeBytes().isEmpty()) {
      size += GeneratedMessage.computeStringSize(3, languageCode_);
    }
    if (maxAlternatives_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(4, maxAlternatives_);
    }
    if (profanityFilter_ != false) {
      size += CodedOutputStream
        .computeBoolSize(5, profanityFilter_);
    }
    if (continuous_ != false) {
      size += CodedOutputStream
        .computeBoolSize(6, continuous_);
    }
    if (interimResults_ != false) {
      size += CodedOutputStream
        .computeBoolSize(7, interimResults_);
    }
    if (enableEndpointerEvents_ != false) {
      size += CodedOutputStream
        .computeBoolSize(8, enableEndpointerEvents_);
    }
    if (!getOutputUriBytes().isEmpty()) {
      size += GeneratedMessage.computeStringSize(9, outputUri_);
    }
    memoizedSize = size;
    return size;
  }

  public static InitialRecognizeRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // Every parseFrom overload hands its input to PARSER. The InputStream and CodedInputStream
    // overloads go through parseWithIOException so that I/O failures reach the caller as
    // IOException.
    return PARSER.parseFrom(data);
  }
  public static InitialRecognizeRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static InitialRecognizeRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static InitialRecognizeRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static InitialRecognizeRequest parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static InitialRecognizeRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static InitialRecognizeRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first and then parses only that many bytes, so several messages
    // can be read from one stream one after another.
    return GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static InitialRecognizeRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static InitialRecognizeRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static InitialRecognizeRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // toBuilder on the default instance skips merging, so the result is a fresh Builder with every
    // field at its default.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(InitialRecognizeRequest prototype) {
    // The prototype is merged in, and only its non-default fields are copied. Since the builder
    // starts at defaults, the result matches the prototype.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  public Builder toBuilder() {
    // The default instance has nothing to copy, so merging is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    // The parent passed to the superclass is what onChanged reports changes to when this builder
    // is nested in another builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Builder for {@link InitialRecognizeRequest}.
   */
  public static final class Builder extends
      GeneratedMessage.Builder<
        Builder> implements
      InitialRecognizeRequestOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return o.c;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return o.d
          .ensureFieldAccessorsInitialized(
              InitialRecognizeRequest.class, InitialRecognizeRequest.Builder.class);
    }

    // Construct using com.google.cloud.speech.v1.InitialRecognizeRequest.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        GeneratedMessage.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // The body is empty because none of this message's fields are messages that would need field
      // builders.
      if (InitialRecognizeRequest.alwaysUseFieldBuilders) {
      }
    }
    public Builder clear() {
      // The values set below are the same defaults that the private no-argument constructor uses.
      super.clear();
      encoding_ = 0;

      sampleRate_ = 0;

      languageCode_ = "";

      maxAlternatives_ = 0;

      profanityFilter_ = false;

      continuous_ = false;

      interimResults_ = false;

      enableEndpointerEvents_ = false;

      outputUri_ = "";

      return this;
    }

    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return o.c;
    }

    public InitialRecognizeRequest getDefaultInstanceForType() {
      return InitialRecognizeRequest.getDefaultInstance();
    }

    public InitialRecognizeRequest build() {
      // isInitialized always returns true for this message, so in practice build never throws
      // here.
      InitialRecognizeRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    public InitialRecognizeRequest buildPartial() {
      // Every field is a primitive, a String or a ByteString, so the new message never shares
      // mutable state with the builder, and the builder can go on being changed.
      InitialRecognizeRequest result = new InitialRecognizeRequest(this);
      result.encoding_ = encoding_;
      result.sampleRate_ = sampleRate_;
      result.languageCode_ = languageCode_;
      result.maxAlternatives_ = maxAlternatives_;
      result.profanityFilter_ = profanityFilter_;
      result.continuous_ = continuous_;
      result.interimResults_ = interimResults_;
      result.enableEndpointerEvents_ = enableEndpointerEvents_;
      result.outputUri_ = outputUri_;
      onBuilt();
      return result;
    }

    public Builder mergeFrom(Message other) {
      // Messages of this exact type take the typed path below. Any other message goes through the
      // reflective merge in the superclass.
      if (other instanceof InitialRecognizeRequest) {
        return mergeFrom((InitialRecognizeRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(InitialRecognizeRequest other) {
      // Only non-default values in other overwrite this builder's values. Example: if the builder
      // holds sampleRate 8000 and other holds 0, the builder keeps 8000; if other holds 16000, it
      // becomes 16000. A merge therefore cannot reset a field to its default; the clear methods do
      // that.
      if (other == InitialRecognizeRequest.getDefaultInstance()) return this;
      if (other.encoding_ != 0) {
        setEncodingValue(other.getEncodingValue());
      }
      if (other.getSampleRate() != 0) {
        setSampleRate(other.getSampleRate());
      }
      if (!other.getLanguageCode().isEmpty()) {
        // The stored form, String or ByteString, is copied as it is, with no conversion.
        languageCode_ = other.languageCode_;
        onChanged();
      }
      if (other.getMaxAlternatives() != 0) {
        setMaxAlternatives(other.getMaxAlternatives());
      }
      if (other.getProfanityFilter() != false) {
        setProfanityFilter(other.getProfanityFilter());
      }
      if (other.getContinuous() != false) {
        setContinuous(other.getContinuous());
      }
      if (other.getInterimResults() != false) {
        setInterimResults(other.getInterimResults());
      }
      if (other.getEnableEndpointerEvents() != false) {
        setEnableEndpointerEvents(other.getEnableEndpointerEvents());
      }
      if (!other.getOutputUri().isEmpty()) {
        outputUri_ = other.outputUri_;
        onChanged();
      }
      // Called even when no field changed.
      onChanged();
      return this;
    }

    public final boolean isInitialized() {
      return true;
    }

    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      InitialRecognizeRequest parsedMessage = null;
      try {
        // parsePartialFrom does not check isInitialized.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On failure, the partly parsed message is merged by the finally block before the
        // exception leaves. unwrapIOException gives back the underlying IOException when the error
        // wrapped one.
        parsedMessage = (InitialRecognizeRequest) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    private int encoding_ = 0;
    public int getEncodingValue() {
      return encoding_;
    }
    public Builder setEncodingValue(int value) {
      // Any int is accepted. A number with no constant is kept and read back as UNRECOGNIZED by
      // getEncoding.
      encoding_ = value;
      onChanged();
      return this;
    }
    public AudioEncoding getEncoding() {
      AudioEncoding result = AudioEncoding.forNumber(encoding_);
      return result == null ? AudioEncoding.UNRECOGNIZED : result;
    }
    public Builder setEncoding(AudioEncoding value) {
      // Passing UNRECOGNIZED gets past this check, but then getNumber throws
      // IllegalArgumentException.
      if (value == null) {
        throw new NullPointerException();
      }
      
      encoding_ = value.getNumber();
      onChanged();
      return this;
    }
    public Builder clearEncoding() {
      
      encoding_ = 0;
      onChanged();
      return this;
    }

    private int sampleRate_ ;
    public int getSampleRate() {
      return sampleRate_;
    }
    public Builder setSampleRate(int value) {
      
      sampleRate_ = value;
      onChanged();
      return this;
    }
    public Builder clearSampleRate() {
      
      sampleRate_ = 0;
      onChanged();
      return this;
    }

    // Holds a String or a UTF-8 ByteString; converted lazily on access.
    private Object languageCode_ = "";
    public String getLanguageCode() {
      Object ref = languageCode_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        languageCode_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public ByteString
        getLanguageCodeBytes() {
      Object ref = languageCode_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        languageCode_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setLanguageCode(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      // Stored as a String. getLanguageCodeBytes converts it later if bytes are asked for.
      languageCode_ = value;
      onChanged();
      return this;
    }
    public Builder clearLanguageCode() {
      
      // Resets the field to the default instance's value, which is the empty string.
      languageCode_ = getDefaultInstance().getLanguageCode();
      onChanged();
      return this;
    }
    public Builder setLanguageCodeBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 here, so bad text fails when it is set rather than
  // later.
  checkByteStringIsUtf8(value);
      
      languageCode_ = value;
      onChanged();
      return this;
    }

    private int maxAlternatives_ ;
    public int getMaxAlternatives() {
      return maxAlternatives_;
    }
    public Builder setMaxAlternatives(int value) {
      
      maxAlternatives_ = value;
      onChanged();
      return this;
    }
    public Builder clearMaxAlternatives() {
      
      maxAlternatives_ = 0;
      onChanged();
      return this;
    }

    private boolean profanityFilter_ ;
    public boolean getProfanityFilter() {
      return profanityFilter_;
    }
    public Builder setProfanityFilter(boolean value) {
      
      profanityFilter_ = value;
      onChanged();
      return this;
    }
    public Builder clearProfanityFilter() {
      
      profanityFilter_ = false;
      onChanged();
      return this;
    }

    private boolean continuous_ ;
    public boolean getContinuous() {
      return continuous_;
    }
    public Builder setContinuous(boolean value) {
      
      continuous_ = value;
      onChanged();
      return this;
    }
    public Builder clearContinuous() {
      
      continuous_ = false;
      onChanged();
      return this;
    }

    private boolean interimResults_ ;
    public boolean getInterimResults() {
      return interimResults_;
    }
    public Builder setInterimResults(boolean value) {
      
      interimResults_ = value;
      onChanged();
      return this;
    }
    public Builder clearInterimResults() {
      
      interimResults_ = false;
      onChanged();
      return this;
    }

    private boolean enableEndpointerEvents_ ;
    public boolean getEnableEndpointerEvents() {
      return enableEndpointerEvents_;
    }
    public Builder setEnableEndpointerEvents(boolean value) {
      
      enableEndpointerEvents_ = value;
      onChanged();
      return this;
    }
    public Builder clearEnableEndpointerEvents() {
      
      enableEndpointerEvents_ = false;
      onChanged();
      return this;
    }

    // Holds a String or a UTF-8 ByteString; converted lazily on access.
    private Object outputUri_ = "";
    public String getOutputUri() {
      Object ref = outputUri_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        outputUri_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public ByteString
        getOutputUriBytes() {
      Object ref = outputUri_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        outputUri_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setOutputUri(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      outputUri_ = value;
      onChanged();
      return this;
    }
    public Builder clearOutputUri() {
      
      // Resets the field to the default instance's value, which is the empty string.
      outputUri_ = getDefaultInstance().getOutputUri();
      onChanged();
      return this;
    }
    public Builder setOutputUriBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 here, so bad text fails when it is set rather than
  // later.
  checkByteStringIsUtf8(value);
      
      outputUri_ = value;
      onChanged();
      return this;
    }
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Both methods ignore their argument and return the builder, so this builder never holds
      // unknown fields.
      return this;
    }

    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return this;
    }

  }

  private static final InitialRecognizeRequest DEFAULT_INSTANCE;
  static {
    // Built once when the class loads. newBuilder, toBuilder and Builder.mergeFrom compare against
    // this instance to take their shortcuts.
    DEFAULT_INSTANCE = new InitialRecognizeRequest();
  }

  public static InitialRecognizeRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<InitialRecognizeRequest>
      PARSER = new AbstractParser<InitialRecognizeRequest>() {
    public InitialRecognizeRequest parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each parse creates a new message through the stream constructor, which reads the whole
      // input.
      return new InitialRecognizeRequest(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<InitialRecognizeRequest> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<InitialRecognizeRequest> getParserForType() {
    return PARSER;
  }

  public InitialRecognizeRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
