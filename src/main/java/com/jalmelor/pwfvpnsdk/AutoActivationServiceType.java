/*
 * Captures the generic type List<AutoActivationService> so Gson can deserialize JSON straight into
 * that list.
 */
package com.jalmelor.pwfvpnsdk;

import com.google.gson.reflect.TypeToken;
import com.jalmelor.pwfvpnsdk.services.pojo.AutoActivationService;

import java.util.List;

final class AutoActivationServiceType extends TypeToken<List<AutoActivationService>> {}
