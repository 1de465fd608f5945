/*
 * Rebuilds the survey details arguments from a navigation Bundle through fromBundle, the only way
 * to get an instance. The single surveyId string is copied into a private map, and a missing key
 * and a null value each raise their own IllegalArgumentException. getSurveyId therefore never
 * returns null.
 */
package com.evtetec.studios.dmr.view.surveys;

import android.os.Bundle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Arguments of the survey details screen, under the key NavigationDirections.mySurveysDetails writes.
 */
public class MySurveysDetailsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private MySurveysDetailsFragmentArgs() {
  }

  public static MySurveysDetailsFragmentArgs fromBundle(Bundle bundle) {
    MySurveysDetailsFragmentArgs __result = new MySurveysDetailsFragmentArgs();
    // Runs before the first read, so the Bundle unpacks its values with this app's class loader.
    bundle.setClassLoader(MySurveysDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("surveyId")) {
      String surveyId;
      surveyId = bundle.getString("surveyId");
      if (surveyId == null) {
        throw new IllegalArgumentException("Argument \"surveyId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("surveyId", surveyId);
    }
    else {
      throw new IllegalArgumentException("Required argument \"surveyId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getSurveyId() {
    return (String) arguments.get("surveyId");
  }
}
