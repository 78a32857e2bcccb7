/*
 * Static helpers over use cases: resolving stabilization across several configs and testing for
 * video recording.
 */
package unnamed;

import java.util.List;

public final class UseCaseChecks {
  private UseCaseChecks() {}

  /** The strongest stabilization that a merged config asks for. */
  public static StabilizationMode resolveStabilization(List useCases, ConfigLambda merged) {
    StabilizationMode mode = StabilizationMode.UNSPECIFIED;
    for (Object useCase : useCases) {
      // The current mode is passed as the fallback, so a use case without the option never lowers
      // the result.
      StabilizationMode asked = (StabilizationMode) ((UseCaseSettings) merged.apply(useCase))
          .retrieveOption(UseCaseSettings.OPTION_STABILIZATION, mode);
      // Ordinal order makes PREVIEW beat ON and ON beat OFF; for example, OFF then ON gives ON,
      // and an empty list gives UNSPECIFIED.
      if (asked.ordinal() > mode.ordinal()) mode = asked;
    }
    return mode;
  }

  public static boolean isVideoCapture(UseCaseEntry useCase) {
    return useCase.currentConfig.usage == StreamUsage.VIDEO_RECORD;
  }
}
