/*
 * Wraps an object as a JSON request body whose mapper writes ClientInfo values with
 * ClientInfoSerializer and names properties by CamelCaseNamingStrategy, both set on the inherited
 * mapper right after super(body).
 */
package com.garvimex.base.update.api;

import com.fasterxml.jackson.databind.module.SimpleModule;
import com.garnenex.common.api.JsonRequestBody;
import com.garnenex.common.serialization.CamelCaseNamingStrategy;
import com.garvimex.base.data.model.ClientInfo;

public final class ClientUpdateRequestBody extends JsonRequestBody {

  public ClientUpdateRequestBody(Object body) {
    super(body);
    final SimpleModule module = new SimpleModule();
    module.addSerializer(ClientInfo.class, new ClientInfoSerializer());
    this.objectMapper.registerModule(module);
    objectMapper.setPropertyNamingStrategy(new CamelCaseNamingStrategy());
  }
}
