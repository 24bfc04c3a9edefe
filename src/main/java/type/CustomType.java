package type;

import com.apollographql.apollo.api.ScalarType;

/** The server's custom scalar types and the Java types they map to. */
public enum CustomType implements ScalarType {
  AWSJSON {
    @Override
    public String typeName() {
      return "AWSJSON";
    }

    @Override
    public Class javaType() {
      return String.class;
    }
  }
}
