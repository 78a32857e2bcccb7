/*
 * Bundles many unrelated roles into one two-slot holder: an int kind and the constructor used
 * decide what the Object fields first and second hold, and each method casts those slots to the
 * types its role needs. A method called on a holder built for another role fails with
 * ClassCastException. Platform view calls go to the hybrid controller in second when it knows the
 * view id, and otherwise to the controller in first. The stream callbacks (onSubscribe, onValue,
 * onError, onFailure) switch on kind. Other members cover scan record access, keystore key
 * generation and unwrapping, camera stream spec resolution, event store reads and a cached
 * availability check.
 */
package unnamed;

import android.bluetooth.le.ScanRecord;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.ParcelUuid;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;
import android.util.Pair;
import android.util.Range;
import android.util.Size;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk;
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk;

import com.google.android.gms.common.api.Status;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

/**
 * One instance serves whichever of these interfaces its constructor prepared it for; the rest of
 * its methods are not meant to be called on it.
 */
public class TaggedHolder
		implements PlatformViewsHandler, PlatformViewsAccessibility, ScanRecordSource, StreamObserver, ReplyCallback,
		DatabaseFunction, InstanceSupplier, ChainElement, QueueTask, CriticalSection, FutureResultCallback,
		ChainCombiner {
	/**
	 * Fixed at construction; onSubscribe, onValue, onError and onFailure switch on it, and the
	 * int-only constructor uses it to pick initial slot contents.
	 */
	public final int kind;
	/**
	 * Its type depends on the role: for platform views it is the fallback controller, for scan
	 * records the ScanRecord, for the keystore role the key alias string.
	 */
	public Object first;
	/**
	 * For platform views this is the hybrid controller that is consulted first; for the keystore
	 * role it is the Context.
	 */
	public Object second;

	/**
	 * Only kinds 1, 7, 19, 27 and 28 get slot values here; for example kind 28 gets an empty
	 * SparseIntArray cache and the default checker, which getErrorCode needs, and any other kind
	 * leaves both slots null.
	 */
	public TaggedHolder(int kind) {
		this.kind = kind;
		switch (kind) {
			case 1:
				this.first = new HashMap<>();
				this.second = new HashMap<>();
				return;
			case 7:
				this.first = new TrackedSet();
				this.second = new TrackedSet();
				return;
			case 19:
				// Stores whatever the quirk lookup returns for each of the two quirk classes, one
				// per slot.
				this.first = DeviceQuirkAccess.QUIRKS
						.get(ImageCaptureFailedForSpecificCombinationQuirk.class);
				this.second = DeviceQuirkAccess.QUIRKS.get(PreviewGreenTintQuirk.class);
				return;
			case 27:
				// Both maps are synchronized wrappers, and notifyResolutionListeners locks on each
				// wrapper while copying it, because iterating a synchronized map requires holding
				// its lock.
				this.first = Collections.synchronizedMap(new WeakHashMap<>());
				this.second = Collections.synchronizedMap(new WeakHashMap<>());
				return;
			case 28: {
				this.first = new SparseIntArray();
				this.second = AvailabilityChecker.DEFAULT;
				return;
			}
			default:
				return;
		}
	}

	/**
	 * On API 33 and above the view is configured before being stored. Registering this holder as
	 * the handler's target makes the handler's calls reach this instance, so the view and input
	 * method manager must be in the slots first.
	 */
	public TaggedHolder(View view, InputMethodManager inputMethodManager, DelegatingHandler handler) {
		this.kind = 12;
		if (Build.VERSION.SDK_INT >= 33)
			InputViewCompat.configure(view);
		this.second = view;
		this.first = inputMethodManager;
		handler.target = this;
	}

	/**
	 * Static, with no instance state; for example ("hi", 2, 2, -1, -1) gives text "hi", both
	 * selection ends 2 and both composing ends -1, with the ints boxed as Integer.
	 */
	public static HashMap createEditingStateMap(
			String text, int selectionBase, int selectionExtent,
			int composingBase,
			int composingExtent) {
		HashMap map = new HashMap();
		map.put("text", text);
		map.put("selectionBase", Integer.valueOf(selectionBase));
		map.put("selectionExtent", Integer.valueOf(selectionExtent));
		map.put("composingBase", Integer.valueOf(composingBase));
		map.put("composingExtent", Integer.valueOf(composingExtent));
		return map;
	}

	/**
	 * The package manager is put in first before the handler is attached to the
	 * "flutter/processtext" channel, so any message handled through this holder already finds it
	 * there.
	 */
	public TaggedHolder(MessengerHost binaryMessenger, PackageManager packageManager) {
		this.kind = 2;
		CallbackHandler handler =
				new CallbackHandler(27,
						this);
		this.first = packageManager;
		ChannelHolder messageChannel =
				new ChannelHolder(binaryMessenger,
						"flutter/processtext", ProcessTextCodec.INSTANCE, 4);
		messageChannel.setHandler(handler);
	}

	/**
	 * An id the hybrid controller knows is disposed through its handler and the method returns;
	 * only unknown ids reach the fallback controller.
	 */
	@Override
	public void disposeView(int viewId) {
		View hybridView =
				((HybridViewsController) this.second)
						.getView(viewId);
		if (hybridView != null) {
			((HybridViewsController) this.second).handler.dispose(viewId);
			return;
		}

		((io.flutter.plugin.platform.c) this.first).p0.A(viewId);
	}

	/**
	 * Removes this holder's config (first) from the ConcurrentLinkedQueue held in the channel's
	 * state, then logs an error with that config's generation while other configs remain queued.
	 */
	@Override
	public void removeSettingsConfig(Object token) {
		ChannelHolder channel =
				(ChannelHolder) this.second;
		((ConcurrentLinkedQueue) channel.state).remove(this.first);
		if (!((ConcurrentLinkedQueue) channel.state).isEmpty()) {
			Log.e("SettingsChannel",
					"The queue becomes empty after removing config generation " +
							(((SettingsConfig) this.first)).generation);
		}
	}

	/**
	 * Events for ids owned by the hybrid controller return here without reaching the fallback, and
	 * the callback is not invoked for them.
	 */
	@Override
	public void forwardViewEvent(ViewEventRequest ev, ViewEventCallback cb) {
		View hybridView =
				((HybridViewsController) this.second)
						.getView(ev.viewId);
		if (hybridView != null) {
			return;
		}

		((io.flutter.plugin.platform.c) this.first).p0.C(ev, cb);
	}

	/**
	 * Reports false while the hybrid controller has no FlutterJNI attached.
	 */
	@Override
	public boolean isSurfaceControlEnabled() {
		FlutterJNI jni = ((HybridViewsController) this.second).flutterJNI;
		return jni == null ? false : jni.IsSurfaceControlEnabled();
	}

	/**
	 * Only first is given here; resolveSuggestedStreamSpecs needs a CombinationRegistry in second,
	 * and while second is null that method fails at its registry checks as soon as any use case is
	 * attached or new.
	 */
	public TaggedHolder(CameraConfigSource config) {
		this.kind = 20;
		this.first = config;
		this.second = null;
	}

	/**
	 * Builds stream specs in three phases: convert already attached use cases into
	 * AttachedSurfaceSpec keys, resolve specs for the new use cases when there are any, then merge
	 * both into one map. maxFrameRate is Integer.MAX_VALUE when there are no new use cases,
	 * otherwise the value the resolver reports. Every validation failure goes through
	 * ArgumentErrors or StateErrors and stops resolution.
	 */
	public SuggestedStreamSpecs resolveSuggestedStreamSpecs(
			int cameraMode, CameraInfoSource cameraInfo,
			ArrayList newUseCases, ArrayList attachedUseCases,
			OptionBundle options, Range targetFrameRate,
			boolean isFeatureComboInvocation) {
		// Shared default for the session type and priority options when a config does not set
		// them.
		Integer zero = 0;
		ArrayList attachedSurfaces = new ArrayList<>();
		String cameraId = cameraInfo.getCameraId();
		// Insertion-ordered maps keep the result in the same order as the input use case lists.
		Map attachedUseCasesToSpecs = new LinkedHashMap<>();
		Map surfacesToAttachedUseCases = new LinkedHashMap<>();

		// Each attached use case must already have both a stream spec and an attached surface
		// resolution, or resolution stops.
		for (Object item : attachedUseCases) {
			UseCaseEntry useCase = (UseCaseEntry) item;
			StreamSpecInfo streamSpec = useCase.attachedStreamSpec;
			if (streamSpec == null) {
				ArgumentErrors.fail("Attached stream spec cannot be null for already attached use cases.");
				return null;
			}

			CombinationRegistry registry = (CombinationRegistry) this.second;
			if (registry == null) {
				StateErrors.fail("Required value was null.");
				return null;
			}

			int inputFormat = useCase.currentConfig.getInputFormat();
			Size resolution = useCase.getAttachedSurfaceResolution();
			if (resolution == null) {
				ArgumentErrors.fail("Attached surface resolution cannot be null for already attached use cases.");
				return null;
			}

			StreamUsage streamUsage = useCase.currentConfig.getStreamUsage();
			// Presence is checked first, then the resolver is read under the registry lock; the
			// null check after it covers a value removed between the two steps.
			Checks.checkArgument("No such camera id in supported combination list: ".concat(cameraId),
					registry.combinations.containsKey(cameraId));
			CombinationResolver resolver;
			synchronized (registry.lock) {
				resolver = (CombinationResolver) registry.combinations.get(cameraId);
			}
			if (resolver == null) {
				ArgumentErrors.fail("No such camera id in supported combination list: ".concat(cameraId));
				return null;
			}

			SurfaceSpec surfaceSpec = resolver.transformSurfaceConfig(cameraMode, inputFormat, resolution, streamUsage);
			int imageFormat = useCase.currentConfig.getInputFormat();
			Size surfaceSize = useCase.getAttachedSurfaceResolution();
			DynamicRangeSpec dynamicRange = streamSpec.dynamicRange;
			ArrayList captureTypes = new ArrayList<>();
			// A shared use case contributes the capture type of every member of its group, so a
			// group of two members adds two entries, while a plain use case adds one.
			if (useCase instanceof SharedUseCase) {
				for (UseCaseEntry child : (HashSet<UseCaseEntry>) ((SharedUseCase) useCase).group.members) {
					captureTypes.add(child.currentConfig.getCaptureType());
				}
			} else {
				captureTypes.add(useCase.currentConfig.getCaptureType());
			}

			ImplementationOptions implementationOptions = streamSpec.implementationOptions;
			int sessionType = (Integer) useCase.currentConfig.retrieveOption(UseCaseSettings.OPTION_SESSION_TYPE, zero);
			BaseConfig currentConfig = useCase.currentConfig;
			// Falls back to the unspecified frame rate range when the option is absent.
			Range frameRate = (Range) currentConfig.retrieveOption(UseCaseSettings.OPTION_TARGET_FRAME_RATE,
					StreamSpecInfo.UNSPECIFIED_FRAME_RATE);
			if (frameRate == null) {
				ArgumentErrors.fail("Required value was null.");
				return null;
			}

			boolean strictFrameRate = (Boolean) useCase.currentConfig.retrieveOption(
					UseCaseSettings.OPTION_STRICT_FRAME_RATE, Boolean.FALSE);
			UseCaseSettings settings = useCase.currentConfig;
			Size limitSize = useCase.getAttachedSurfaceResolution();
			int sizeLimit = settings.getSizeLimit(limitSize);
			// Each spec is keyed back to its use case so that specs returned for attached surfaces
			// can be mapped to use cases at the end.
			AttachedSurfaceSpec attachedSpec = new AttachedSurfaceSpec(surfaceSpec, imageFormat, surfaceSize,
					dynamicRange, captureTypes, implementationOptions, sessionType, frameRate, strictFrameRate,
					sizeLimit);
			attachedSurfaces.add(attachedSpec);
			surfacesToAttachedUseCases.put(attachedSpec, useCase);
			attachedUseCasesToSpecs.put(useCase, streamSpec);
		}

		// first (use case to existing spec) seeds the final result; second (surface spec to use
		// case) maps resolver output back.
		Pair pair = new Pair<>(attachedUseCasesToSpecs, surfacesToAttachedUseCases);
		Map surfaceToUseCase = (Map) pair.second;
		// Produces one ConfigPair per new use case, using the options' config factory (EMPTY when
		// unset), the camera config in first and the target frame rate.
		HashMap configs = ConfigCollector.collect(newUseCases,
				(ConfigFactory) options.retrieveOption(OptionBundle.CONFIG_FACTORY_OPTION, ConfigFactory.EMPTY),
				(CameraConfigSource) this.first, targetFrameRate);
		String resolvedCameraId = cameraInfo.getCameraId();
		Map newSpecs = new LinkedHashMap<>();
		int maxFrameRate;
		// With no new use cases the resolver is skipped and the result holds only the attached
		// specs.
		if (!newUseCases.isEmpty()) {
			LinkedHashMap configsToUseCases = new LinkedHashMap<>();
			LinkedHashMap configsToSizes = new LinkedHashMap<>();
			Rect sensorRect = null;
			try {
				sensorRect = cameraInfo.getSensorRect();
			} catch (NullPointerException ignored) {
				// no sensor rect available; sizes are looked up without it
			}
			Size sensorSize = sensorRect != null ? RectSizes.toSize(sensorRect) : null;
			ChannelHolder sizeLookup = new ChannelHolder(cameraInfo, sensorSize);
			// Each new use case must have a config pair; its merged config becomes the key of both
			// maps, which ties supported sizes and resolved specs back to the use case.
			for (Object item : newUseCases) {
				UseCaseEntry useCase = (UseCaseEntry) item;
				Object configPair = configs.get(useCase);
				if (configPair == null) {
					ArgumentErrors.fail("Required value was null.");
					return null;
				}
				ConfigPair pairOfConfigs = (ConfigPair) configPair;
				UseCaseSettings merged = useCase.mergeConfigs(cameraInfo, pairOfConfigs.extendedConfig,
						pairOfConfigs.cameraConfig);
				configsToUseCases.put(merged, useCase);
				configsToSizes.put(merged, sizeLookup.supportedSizesFor(merged));
			}

			StabilizationMode stabilization = UseCaseChecks.resolveStabilization(newUseCases,
					new ConfigLambda(7, configs, cameraInfo));
			CombinationRegistry registry = (CombinationRegistry) this.second;
			if (registry == null) {
				StateErrors.fail("Required value was null.");
				return null;
			}

			Set attachedKeys = surfaceToUseCase.keySet();
			ArrayList attachedSurfaceList = new ArrayList<>(attachedKeys);
			boolean hasVideoCapture = false;
			// True as soon as one new use case is a video capture; the flag feeds FeatureSettings.
			for (Object item : newUseCases) {
				UseCaseEntry useCase = (UseCaseEntry) item;
				if (useCase != null && UseCaseChecks.isVideoCapture(useCase)) {
					hasVideoCapture = true;
					break;
				}
			}

			Checks.checkArgument("No such camera id in supported combination list: ".concat(resolvedCameraId),
					registry.combinations.containsKey(resolvedCameraId));
			CombinationResolver resolver;
			synchronized (registry.lock) {
				resolver = (CombinationResolver) registry.combinations.get(resolvedCameraId);
			}
			if (resolver == null) {
				ArgumentErrors.fail("No such camera id in supported combination list: ".concat(resolvedCameraId));
				return null;
			}

			// The cached size is recomputed under the tracker lock before the size definition is
			// built or rebuilt, so the definition uses the refreshed preview size while its other
			// fields are kept.
			SizeTracker tracker = resolver.sizeTracker;
			synchronized (tracker.lock) {
				tracker.cachedSize = tracker.computeSize();
			}
			if (resolver.sizeDefinition == null) {
				resolver.initSizeDefinition();
			} else {
				// rebuild the size definition with the refreshed preview size
				Size previewSize = resolver.sizeTracker.getPreviewSize();
				Size analysisSize = resolver.getSizeDefinition().analysisSize;
				LinkedHashMap s720pSizeMap = resolver.getSizeDefinition().s720pSizeMap;
				LinkedHashMap s1440pSizeMap = resolver.getSizeDefinition().s1440pSizeMap;
				Size recordSize = resolver.getSizeDefinition().recordSize;
				LinkedHashMap maximumSizeMap = resolver.getSizeDefinition().maximumSizeMap;
				LinkedHashMap maximum4x3SizeMap = resolver.getSizeDefinition().maximum4x3SizeMap;
				LinkedHashMap maximum16x9SizeMap = resolver.getSizeDefinition().maximum16x9SizeMap;
				LinkedHashMap ultraMaximumSizeMap = resolver.getSizeDefinition().ultraMaximumSizeMap;
				resolver.sizeDefinition = new SizeDefinition(analysisSize, s720pSizeMap, previewSize,
						s1440pSizeMap, recordSize, maximumSizeMap, maximum4x3SizeMap, maximum16x9SizeMap,
						ultraMaximumSizeMap);
			}

			Range defaultRange = HighSpeedResolver.DEFAULT_RANGE;
			Iterable newConfigs = configsToSizes.keySet();
			// Collects the session type of every attached surface and every new config into one
			// list for the high-speed check below.
			ArrayList attachedSessionTypes = new ArrayList<>(IterableSizes.sizeOrDefault(attachedSurfaceList));
			for (Object item : attachedSurfaceList) {
				attachedSessionTypes.add(Integer.valueOf(((AttachedSurfaceSpec) item).sessionType));
			}
			ArrayList newSessionTypes = new ArrayList<>(IterableSizes.sizeOrDefault(newConfigs));
			for (UseCaseSettings config : (Iterable<UseCaseSettings>) newConfigs) {
				Integer sessionType = (Integer) config.retrieveOption(UseCaseSettings.OPTION_SESSION_TYPE, zero);
				newSessionTypes.add(sessionType);
			}
			ArrayList sessionTypes = ListOps.plus(newSessionTypes, attachedSessionTypes);

			// session type 1 is high-speed
			boolean isHighSpeed = false;
			for (Object sessionType : sessionTypes) {
				if (((Number) sessionType).intValue() == 1) {
					isHighSpeed = true;
					break;
				}
			}
			// If any entry is 1 all must be: [1, 1] is high-speed, [0, 0] is not, and [1, 0]
			// fails.
			if (isHighSpeed && !sessionTypes.isEmpty()) {
				for (Object sessionType : sessionTypes) {
					if (((Number) sessionType).intValue() != 1) {
						ArgumentErrors.fail("All sessionTypes should be high-speed when any of them is high-speed");
						return null;
					}
				}
			}

			Map filteredSizes;
			// In high-speed mode each config keeps only the sizes present in highSpeedSizes; for
			// example with highSpeedSizes [1280x720] a list [1920x1080, 1280x720] becomes
			// [1280x720]. Otherwise the unfiltered map is used as is.
			if (isHighSpeed) {
				HighSpeedResolver highSpeed = resolver.highSpeedResolver;
				Iterable commonSizes = HighSpeedResolver.sizesSupportedByAll(ListOps.toList(configsToSizes.values()));
				ArrayList highSpeedSizes = new ArrayList<>();
				for (Object size : commonSizes) {
					if (((List) highSpeed.supportedSizes.getValue()).contains((Size) size)) {
						highSpeedSizes.add(size);
					}
				}
				filteredSizes = new LinkedHashMap<>(MapCapacity.forSize(configsToSizes.size()));
				for (Map.Entry entry : (Set<Map.Entry>) configsToSizes.entrySet()) {
					Object key = entry.getKey();
					Iterable sizes = (List) entry.getValue();
					ArrayList kept = new ArrayList<>();
					for (Object size : sizes) {
						if (highSpeedSizes.contains((Size) size)) {
							kept.add(size);
						}
					}
					filteredSizes.put(key, kept);
				}
			} else {
				filteredSizes = configsToSizes;
			}

			List newConfigList = ListOps.toList(filteredSizes.keySet());
			// Holds indices into newConfigList by descending priority, keeping list order within a
			// priority; configs with priorities [0, 2, 0] give distinct priorities [0, 2],
			// reversed to [2, 0], so the order is [1, 0, 2].
			ArrayList resolvingOrder = new ArrayList<>();
			ArrayList priorities = new ArrayList<>();
			for (UseCaseSettings config : (List<UseCaseSettings>) newConfigList) {
				Integer priority = (Integer) config.retrieveOption(UseCaseSettings.OPTION_PRIORITY, zero);
				if (!priorities.contains(priority)) {
					priorities.add(priority);
				}
			}
			if (priorities.size() > 1) {
				Collections.sort(priorities);
			}
			Collections.reverse(priorities);
			// highest priority configs are resolved first
			for (Object item : priorities) {
				int priority = ((Number) item).intValue();
				for (Object configItem : newConfigList) {
					BaseConfig config = (UseCaseSettings) configItem;
					if (priority == ((Integer) config.retrieveOption(UseCaseSettings.OPTION_PRIORITY, zero)).intValue()) {
						resolvingOrder.add(Integer.valueOf(newConfigList.indexOf(config)));
					}
				}
			}

			// Dynamic ranges are resolved with the attached surfaces and the new configs visited
			// in that order.
			LinkedHashMap resolvedDynamicRanges = resolver.dynamicRangeResolver.resolve(attachedSurfaceList,
					newConfigList, resolvingOrder);
			if (CameraLog.isDebugEnabled("CXCP")) {
				Log.d("CXCP", "resolvedDynamicRanges = " + resolvedDynamicRanges);
			}

			boolean isUltraHdrOn = false;
			for (Object item : attachedSurfaceList) {
				if (((AttachedSurfaceSpec) item).imageFormat == ImageFormat.JPEG_R) {
					isUltraHdrOn = true;
					break;
				}
			}
			// Ultra HDR is on when any attached surface or any new config uses JPEG_R.
			if (!isUltraHdrOn) {
				for (Object key : filteredSizes.keySet()) {
					if (((UseCaseSettings) key).getInputFormat() == ImageFormat.JPEG_R) {
						isUltraHdrOn = true;
						break;
					}
				}
			}

			// All attached surfaces and new configs must agree on the strict frame rate flag;
			// mixing true and false fails, and with no entries at all it stays null and becomes
			// false.
			Boolean strictFps = null;
			for (Object item : attachedSurfaceList) {
				boolean required = ((AttachedSurfaceSpec) item).strictFrameRate;
				if (strictFps != null && !strictFps.equals(required)) {
					StateErrors.fail("All isStrictFpsRequired should be the same");
					return null;
				}
				strictFps = required;
			}
			for (UseCaseSettings config : (List<UseCaseSettings>) newConfigList) {
				Boolean required = (Boolean) config.retrieveOption(UseCaseSettings.OPTION_STRICT_FRAME_RATE, Boolean.FALSE);
				if (strictFps != null && !strictFps.equals(required)) {
					StateErrors.fail("All isStrictFpsRequired should be the same");
					return null;
				}
				strictFps = required;
			}
			boolean isStrictFpsRequired = strictFps != null ? strictFps : false;

			// Starting from the unspecified range, the target range of each attached surface and
			// then of each new config in resolving order is folded in through intersectRanges.
			Range frameRate = StreamSpecInfo.UNSPECIFIED_FRAME_RATE;
			for (Object item : attachedSurfaceList) {
				Range attachedRange = ((AttachedSurfaceSpec) item).targetFrameRate;
				frameRate = CombinationResolver.intersectRanges(attachedRange, frameRate, isStrictFpsRequired);
			}
			for (Object item : resolvingOrder) {
				BaseConfig config = (UseCaseSettings) newConfigList.get(((Number) item).intValue());
				Range configRange = (Range) config.retrieveOption(UseCaseSettings.OPTION_TARGET_FRAME_RATE,
						StreamSpecInfo.UNSPECIFIED_FRAME_RATE);
				frameRate = CombinationResolver.intersectRanges(configRange, frameRate, isStrictFpsRequired);
			}

			boolean isPreviewStabilization = stabilization == StabilizationMode.PREVIEW;
			if (CameraLog.isDebugEnabled("CXCP")) {
				Log.d("CXCP",
						"getSuggestedStreamSpecifications: isPreviewStabilizationSupported = "
								+ resolver.previewStabilizationSupported
								+ ", isFeatureComboInvocation = " + isFeatureComboInvocation);
			}
			// Unsupported preview stabilization is an error only for a feature combo invocation;
			// otherwise resolution continues.
			if (isPreviewStabilization && !resolver.previewStabilizationSupported && isFeatureComboInvocation) {
				ArgumentErrors.fail("Preview stabilization is not supported by the camera.");
				return null;
			}

			// The bit depth is 10 if any resolved dynamic range has bit depth 10, and 8 otherwise.
			int requiredBitDepth = 8;
			for (Object range : resolvedDynamicRanges.values()) {
				if (((DynamicRangeSpec) range).bitDepth == 10) {
					requiredBitDepth = 10;
					break;
				}
			}

			FeatureSettings settings = new FeatureSettings(cameraMode, requiredBitDepth, hasVideoCapture,
					stabilization, isUltraHdrOn, isHighSpeed, isFeatureComboInvocation, false, frameRate,
					isStrictFpsRequired);
			resolver.setFeatureSettings(settings);
			Collection dynamicRanges = resolvedDynamicRanges.values();
			CheckingMethod checkingMethod;
			// For a feature combo invocation one feature each is counted for HDR_DEFAULT among the
			// ranges, an upper frame rate of 60, ON or PREVIEW stabilization, and Ultra HDR. HDR
			// plus 60 fps counts 2 and checks with the combo; stabilization alone counts 1 and
			// tries without it first; 0 checks without it.
			if (!isFeatureComboInvocation) {
				checkingMethod = CheckingMethod.WITHOUT_FEATURE_COMBO;
			} else {
				int featureCount = dynamicRanges.contains(DynamicRangeSpec.HDR_DEFAULT) ? 1 : 0;
				Integer upper = (Integer) frameRate.getUpper();
				if (upper != null && upper.intValue() == 60) {
					featureCount++;
				}
				if (stabilization == StabilizationMode.ON || stabilization == StabilizationMode.PREVIEW) {
					featureCount++;
				}
				if (isUltraHdrOn) {
					featureCount++;
				}
				if (featureCount > 1) {
					checkingMethod = CheckingMethod.WITH_FEATURE_COMBO;
				} else if (featureCount == 1) {
					checkingMethod = CheckingMethod.WITHOUT_FEATURE_COMBO_FIRST_AND_THEN_WITH_IT;
				} else {
					checkingMethod = CheckingMethod.WITHOUT_FEATURE_COMBO;
				}
			}
			if (CameraLog.isDebugEnabled("CXCP")) {
				Log.d("CXCP", "resolveSpecsByCheckingMethod: checkingMethod = " + checkingMethod);
			}

			// Each branch stores its copied settings on the resolver before resolving, so the
			// settings the resolver holds match the ones used for this result.
			ResolvedSpecs resolved;
			switch (checkingMethod) {
				case WITHOUT_FEATURE_COMBO: {
					FeatureSettings copy = FeatureSettings.copy(settings, false, null, 895);
					resolver.setFeatureSettings(copy);
					resolved = resolver.resolveSpecs(copy, attachedSurfaceList, filteredSizes, newConfigList,
							resolvingOrder, resolvedDynamicRanges);
					break;
				}
				case WITH_FEATURE_COMBO: {
					FeatureSettings copy = FeatureSettings.copy(settings, true, frameRate, 639);
					resolver.setFeatureSettings(copy);
					resolved = resolver.resolveSpecs(copy, attachedSurfaceList, filteredSizes, newConfigList,
							resolvingOrder, resolvedDynamicRanges);
					break;
				}
				// Only an IllegalArgumentException from the first attempt leads to the second
				// attempt with the feature combo flag set; any other exception propagates.
				case WITHOUT_FEATURE_COMBO_FIRST_AND_THEN_WITH_IT: {
					try {
						FeatureSettings copy = FeatureSettings.copy(settings, false, null, 895);
						resolver.setFeatureSettings(copy);
						resolved = resolver.resolveSpecs(copy, attachedSurfaceList, filteredSizes, newConfigList,
								resolvingOrder, resolvedDynamicRanges);
					} catch (IllegalArgumentException e) {
						if (CameraLog.isDebugEnabled("CXCP")) {
							Log.d("CXCP",
									"Failed to find a supported combination without feature combo, trying again with feature combo",
									e);
						}
						FeatureSettings copy = FeatureSettings.copy(settings, true, null, 895);
						resolver.setFeatureSettings(copy);
						resolved = resolver.resolveSpecs(copy, attachedSurfaceList, filteredSizes, newConfigList,
								resolvingOrder, resolvedDynamicRanges);
					}
					break;
				}
				default:
					ArgumentErrors.unreachable();
					return null;
			}

			// New specs are mapped back through the merged configs, and attached specs through the
			// surface map; resolver entries for surfaces not in that map are skipped.
			LinkedHashMap specsByConfig = resolved.specsByConfig;
			LinkedHashMap specsByAttached = resolved.specsByAttached;
			maxFrameRate = resolved.maxFrameRate;
			for (Map.Entry entry : (Set<Map.Entry>) configsToUseCases.entrySet()) {
				Object useCase = entry.getValue();
				Object spec = specsByConfig.get(entry.getKey());
				if (spec == null) {
					ArgumentErrors.fail("Required value was null.");
					return null;
				}
				newSpecs.put(useCase, spec);
			}
			for (Map.Entry entry : (Set<Map.Entry>) specsByAttached.entrySet()) {
				if (surfaceToUseCase.containsKey(entry.getKey())) {
					Object useCase = surfaceToUseCase.get(entry.getKey());
					if (useCase == null) {
						ArgumentErrors.fail("Required value was null.");
						return null;
					}
					newSpecs.put(useCase, entry.getValue());
				}
			}
		} else {
			maxFrameRate = Integer.MAX_VALUE;
		}

		// Attached specs are copied first and new specs are put over them, so a use case present
		// in both ends up with its newly resolved spec.
		Map attachedSpecs = (Map) pair.first;
		AbstractMap allSpecs = new LinkedHashMap<>(attachedSpecs);
		allSpecs.putAll(newSpecs);
		return new SuggestedStreamSpecs(maxFrameRate, allSpecs);
	}

	/**
	 * The channel is stored in first before its handler is attached, so handler calls that reach
	 * this holder find the channel there.
	 */
	public TaggedHolder(MessengerHost dartExecutor) {
		this.kind = 24;
		DelegatingHandler handler =
				new DelegatingHandler(12, this);
		ChannelHolder channel =
				new ChannelHolder(
						dartExecutor,
						"flutter/textinput", TextInputCodec.INSTANCE, 4);
		this.first = channel;
		channel.setHandler(handler);
	}

	/**
	 * The order matters: the context must be in second before getStorageKeyAlias reads it, and the
	 * alias in first before buildKeyGenParameterSpec reads it. A key pair is generated only when
	 * the alias has no key yet; otherwise the existing key is reused. The default locale is
	 * switched to English for generation and restored in the finally block even when generation
	 * throws.
	 */
	public TaggedHolder(Context context) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
		this.kind = 4;
		this.second = context;
		String keyAlias = this.getStorageKeyAlias();
		this.first = keyAlias;
		KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
		keyStore.load(null);
		Key key = keyStore.getKey(keyAlias, null);
		if (key == null) {
			Locale currentLocale = Locale.getDefault();

			try {
				this.setAppLocale(Locale.ENGLISH);
				Calendar start = Calendar.getInstance();
				Calendar end = Calendar.getInstance();
				// The certificate is valid from now until 25 years from now.
				end.add(Calendar.YEAR, 25);
				KeyPairGenerator generator =
						KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
				generator.initialize(
						this.buildKeyGenParameterSpec(
								start, end));
				generator.generateKeyPair();
			} finally {
				this.setAppLocale(currentLocale);
			}
		}
	}

	public AlgorithmParameterSpec getKeyParameterSpec() {
		return null;
	}

	/**
	 * Package name plus a fixed suffix, so "com.example.app" gives
	 * "com.example.app.FlutterSecureStoragePluginKey"; each package gets its own alias.
	 */
	public String getStorageKeyAlias() {
		Context context = (Context) this.second;
		return context.getPackageName() + ".FlutterSecureStoragePluginKey";
	}

	/**
	 * Throws NoSuchProviderException when the named provider is not installed.
	 */
	public Cipher getRsaCipher() throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
		return Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround");
	}

	/**
	 * True when either set is non-empty; it expects the two TrackedSets from the kind 7
	 * constructor.
	 */
	public boolean hasStoredKeys() {
		return ((TrackedSet) this.first).isNotEmpty() || ((TrackedSet) this.second).isNotEmpty();
	}

	/**
	 * The padding and block mode must match the cipher in
	 * getRsaCipher, or unwrapping fails.
	 */
	public KeyGenParameterSpec buildKeyGenParameterSpec(
			Calendar start, Calendar end) {
		// The certificate subject is "CN=" plus the alias, with serial number 1 and validity from
		// start to end; the key may both encrypt and decrypt.
		String keyAlias = (String) this.first;
		X500Principal principal = new X500Principal(StringJoin.concat("CN=", keyAlias));
		KeyGenParameterSpec.Builder builder =
				(new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)).
						setCertificateSubject(principal);
		builder = builder.setDigests("SHA-256");
		builder = builder.setBlockModes("ECB");
		builder = builder.setEncryptionPaddings("PKCS1Padding");
		builder = builder.setCertificateSerialNumber(BigInteger.valueOf(1L));
		builder = builder.setCertificateNotBefore(start.getTime());
		builder = builder.setCertificateNotAfter(end.getTime());
		return builder.build();
	}

	/**
	 * Sets the JVM default locale and the locale on the configuration object returned by the
	 * context's resources.
	 */
	public void setAppLocale(Locale locale) {
		Locale.setDefault(locale);
		Context context = (Context) this.second;
		Resources resources = context.getResources();
		Configuration config = resources.getConfiguration();
		config.setLocale(locale);
		context.createConfigurationContext(config);
	}

	/**
	 * Needs the key pair made by the keystore constructor under the alias in first; a missing key
	 * or a key that is not a PrivateKey throws an Exception with a message rather than returning
	 * null.
	 */
	public Key unwrapWrappedKey(byte[] wrappedKey) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
		keyStore.load(null);
		String keyAlias =
				(String) this.first;
		Key key = keyStore.getKey(keyAlias, null);
		if (key == null)
			throw new Exception(StringJoin.concat("No key found under alias: ", keyAlias));

		if (!(key instanceof PrivateKey))
			throw new Exception("Not an instance of a PrivateKey");

		PrivateKey privateKey = (PrivateKey) key;
		Cipher cipher = this.getRsaCipher();
		AlgorithmParameterSpec keyParameterSpec =
				this.getKeyParameterSpec();
		// getKeyParameterSpec always passes null parameters.
		cipher.init(Cipher.UNWRAP_MODE, privateKey, keyParameterSpec);
		// The result is an AES secret key.
		return cipher.unwrap(wrappedKey, "AES", Cipher.SECRET_KEY);
	}

	/**
	 * The version cache is consulted under its lock first; on a miss, a cached 0 for any higher
	 * version gives 0 without calling the checker. With cache {12: 0} and version 10 the result is
	 * 0 and 10 is stored with 0; with no such entry the checker decides.
	 */
	public int getErrorCode(Context context, com.google.android.gms.common.internal.a client) {
		NotNullChecks.check(context);
		NotNullChecks.check(client);
		int minApkVersion = client.f();
		SparseIntArray cache = (SparseIntArray) this.first;
		int cached;
		synchronized (cache) {
			cached = cache.get(minApkVersion, -1);
		}

		if (cached != -1) {
			return cached;
		}

		SparseIntArray errors = (SparseIntArray) this.first;
		synchronized (errors) {
			// 0 when a higher version is already known to be available, -1 when it must be checked
			int result = 0;
			int index = 0;
			while (true) {
				if (index >= errors.size()) {
					result = -1;
					break;
				}

				int key = errors.keyAt(index);
				if (key > minApkVersion && errors.get(key) == 0) {
					break;
				}
				index++;
			}

			if (result == -1)
				result = ((AvailabilityChecker) this.second).check(context, minApkVersion);

			// Every result is cached, so the next call for the same version returns at the first
			// lookup.
			errors.put(minApkVersion, result);
			return result;
		}
	}

	/**
	 * Both maps are copied under their own locks so the loops run without holding them. With clear
	 * false only entries whose value is true are handled; with clear true every entry is. A
	 * pending entry that passes the filter goes to StateErrors.unsupported and the method returns
	 * before any listener is told; otherwise each selected listener gets a StatusFailure carrying
	 * the given status.
	 */
	public void notifyResolutionListeners(
			boolean clear, Status status) {
		Map pending = (Map) this.first;
		HashMap pendingCopy;
		synchronized (pending) {
			pendingCopy = new HashMap<>(pending);
		}

		Map listeners = (Map) this.second;
		HashMap listenersCopy;
		synchronized (listeners) {
			listenersCopy = new HashMap<>(listeners);
		}

		for (Map.Entry entry : (Set<Map.Entry>) pendingCopy.entrySet()) {
			if (!clear && !(Boolean) entry.getValue()) {
				continue;
			}
			StateErrors.unsupported();
			return;
		}

		for (Map.Entry entry : (Set<Map.Entry>) listenersCopy.entrySet()) {
			if (!clear && !(Boolean) entry.getValue()) {
				continue;
			}
			((ResultListener) entry.getKey()).onResult(new StatusFailure(status));
		}
	}

	/**
	 * The scan record accessors all expect a ScanRecord in first and delegate to it.
	 */
	@Override
	public String getDeviceName() {
		return ((ScanRecord) this.first).getDeviceName();
	}

	/**
	 * Reads events for the transport context in first-slot store and second-slot context: up to
	 * loadBatchSize rows are added to events by the row handler, then metadata rows for those ids
	 * are grouped into the map. Ids 3 and 7 give the filter "event_id IN (3,7)". No events are
	 * read when the context has no id.
	 */
	@Override
	public Object apply(Object input) {
		EventStore store = (EventStore) this.first;
		TransportContext transportContext = (TransportContext) this.second;
		SQLiteDatabase database = (SQLiteDatabase) input;
		ArrayList events = new ArrayList<>();
		Long contextId = EventStore.getContextId(database, transportContext);
		if (contextId != null) {
			EventStore.withCursor(database.query("events",
					new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload",
					"code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null,
					String.valueOf(store.config.loadBatchSize)), new ChannelHolder(store, events, transportContext, 9));
		}

		HashMap metadata = new HashMap<>();
		StringBuilder where = new StringBuilder("event_id IN (");
		for (int i = 0; i < events.size(); i++) {
			where.append(((PersistedEvent) events.get(i)).id);
			if (i < events.size() - 1) {
				where.append(',');
			}
		}
		where.append(')');
		EventStore.withCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"},
				where.toString(), null, null, null, null), new MapHolder(metadata));

		// Replacing entries through the ListIterator keeps list order; events without metadata are
		// left as they were.
		ListIterator iterator = events.listIterator();
		while (iterator.hasNext()) {
			PersistedEvent event = (PersistedEvent) iterator.next();
			long id = event.id;
			if (!metadata.containsKey(id)) {
				continue;
			}
			EventRecordBuilder builder = event.event.toBuilder();
			for (MetadataEntry entry : (Set<MetadataEntry>) metadata.get(id)) {
				builder.addMetadata(entry.name, entry.value);
			}
			TransportContext eventContext = event.context;
			EventRecord record = builder.build();
			iterator.set(new PersistedEvent(id, eventContext, record));
		}
		return events;
	}

	/**
	 * Kinds 5 and 17 store the handle once into the holder in first; every other kind passes it on
	 * to the downstream observer in first.
	 */
	@Override
	public void onSubscribe(SubscriptionHandle handle) {
		switch (this.kind) {
			case 5:
				SubscriptionHandles.setOnce((HandleReference) this.first, handle);
				return;
			case 15:
				((StreamObserver) this.first).onSubscribe(handle);
				return;
			case 16:
				((StreamObserver) this.first).onSubscribe(handle);
				return;
			case 17:
				SubscriptionHandles.setOnce((HandleContainer) this.first, handle);
				return;
			default:
				((StreamObserver) this.first).onSubscribe(handle);
				return;
		}
	}

	/**
	 * Kinds 5 and 17 forward to the observer in second. Kind 16 runs its side action first, and if
	 * it throws, the observer gets the error and not the value. Kind 18 maps the value and treats
	 * a null result like a thrown one, routing it through onError, which for kind 18 reaches the
	 * observer in first.
	 */
	@Override
	public void onValue(Object value) {
		switch (this.kind) {
			case 5:
				((StreamObserver) this.second).onValue(value);
				return;
			case 15:
				((StreamObserver) this.first).onValue(value);
				return;
			case 16: {
				StreamObserver observer = (StreamObserver) this.first;
				try {
					((ItemConsumer) ((ActionPair) this.second).action).accept(value);
				} catch (Throwable e) {
					FatalErrors.throwIfFatal(e);
					observer.onError(e);
					return;
				}
				observer.onValue(value);
				return;
			}
			case 17:
				((StreamObserver) this.second).onValue(value);
				return;
			case 18: {
				Object mapped;
				try {
					mapped = ((ValueMapper) this.second).apply(value);
					NullChecks.requireValue("The mapper function returned a null value.", mapped);
				} catch (Throwable e) {
					FatalErrors.throwIfFatal(e);
					onError(e);
					return;
				}
				((StreamObserver) this.first).onValue(mapped);
				return;
			}
			// A released processor closes the output at once; otherwise the output is submitted
			// together with an action that closes it.
			case 21: {
				SurfaceOutput output = (SurfaceOutput) value;
				SurfaceProcessorCore processor = (SurfaceProcessorCore) ((ChannelHolder) this.second).state;
				if (processor.released.get()) {
					output.close();
				} else {
					OutputTask task = new OutputTask(12, processor, output);
					processor.submit(task, new CloseAction(9, output));
				}
				return;
			}
			case 22:
				// Completes the completer in first with null and hands the result of set to
				// Checks.checkState.
				Checks.checkState(null, ((ResultCompleter) this.first).set(null));
				return;
			default: {
				// Any kind not listed reports the surface in second with result code 0; onFailure
				// uses code 1 for the same surface.
				SurfaceResultConsumer consumer = (SurfaceResultConsumer) this.first;
				Surface surface = (Surface) this.second;
				consumer.accept(new SurfaceResult(0, surface));
				return;
			}
		}
	}

	/**
	 * first is the upstream source and second a new DefaultHandler; combineWith chains them in
	 * that order.
	 */
	public TaggedHolder(UpstreamSource source) {
		this.kind = 26;
		DefaultHandler handler =
				new DefaultHandler(12);
		this.first = source;
		this.second = handler;
	}

	@Override
	public ChainResult combineWith(ChainBuilder builder) {
		return builder.
				then((ChainElement) this.first).
				then((ChainElement) this.second);
	}

	public TaggedHolder(ServiceSource source) {
		this.kind = 13;
		this.first = source;
		this.second = EmptyValue.INSTANCE;
	}

	@Override
	public List getServiceUuids() {
		return ((ScanRecord) this.first).getServiceUuids();
	}

	@Override
	public byte[] getScanBytes() {
		return ((ScanRecord) this.first).getBytes();
	}

	/**
	 * Copying both maps means later changes to this holder's maps do not alter the snapshot's
	 * maps; the entries themselves are shared.
	 */
	public TaggedHolder(MapSnapshot snapshot) {
		this.kind = 1;
		this.first = new HashMap<>(snapshot.primary);
		this.second = new HashMap<>(snapshot.secondary);
	}

	@Override
	public void onPlatformViewCreate(ViewCreationRequest platformView) {
		((io.flutter.plugin.platform.c) this.first).p0.g(platformView);
	}

	@Override
	public void setStateFlag(boolean isModified) {
		((io.flutter.plugin.platform.c) this.first).p0.T.k0 = isModified;
	}

	/**
	 * Both controllers receive the same bridge object.
	 */
	@Override
	public void setViewListener(io.flutter.view.e bridge) {
		((io.flutter.plugin.platform.c) this.first).b0.a = bridge;
		((HybridViewsController) this.second).accessibilityHolder.a = bridge;
	}

	@Override
	public Map getServiceData() {
		return ((ScanRecord) this.first).getServiceData();
	}

	/**
	 * Scroll events for ids the hybrid controller knows are dropped here; only the fallback
	 * receives the rest.
	 */
	@Override
	public void onScrollEvent(int viewId, double x, double y) {
		if (((HybridViewsController) this.second).getView(viewId) != null) {
			return;
		}

		((io.flutter.plugin.platform.c) this.first).p0.k(viewId, x, y);
	}

	/**
	 * Resizes through the hybrid handler when it knows the id, else through the fallback.
	 */
	@Override
	public void onSizeChanged(int viewId, int value) {
		HybridViewsController controller = (HybridViewsController) this.second;
		if (controller.getView(viewId) != null) {
			controller.handler.resize(viewId, value);
			return;
		}

		((io.flutter.plugin.platform.c) this.first).p0.l(viewId, value);
	}

	/**
	 * The error reaches the emitter before it is logged. A DeadObjectException is first wrapped by
	 * the operation; any other throwable is passed on as is.
	 */
	@Override
	public void runQueuedOperation(OperationEmitter emitter) {
		QueueOperation operation = (QueueOperation) this.second;
		try {
			operation.run((CallbackHandler) this.first, emitter);
			return;
		} catch (DeadObjectException ex) {
			emitter.onError(operation.wrapDeadObject(ex));
			QueueLog.logError(ex, "QueueOperation terminated with a DeadObjectException");
		} catch (Throwable ex) {
			emitter.onError(ex);
			QueueLog.logError(ex, "QueueOperation terminated with an unexpected exception");
		}
	}

	/**
	 * The controller is taken from the hybrid handler. Params are decoded with the factory's codec
	 * only when present, and the view is stored under its id only after its layout direction is
	 * set. An unregistered type or a null view fails.
	 */
	@Override
	public void createPlatformView(ViewCreationRequest request) {
		HybridViewsController controller =
				(HybridViewsController) ((HybridViewsController) this.second).handler.controller;
		MapHolder factories = controller.factories;
		String viewType = request.viewType;
		int viewId = request.viewId;
		ViewFactory platformFactory = (ViewFactory) factories.entries.get(viewType);
		if (platformFactory != null) {
			ByteBuffer params =
					request.params;
			PlatformViewHandle view = platformFactory.create(
					params != null ? platformFactory.codec.decode(params) : null);
			View platformView =
					view.getView();
			if (platformView != null) {
				platformView.setLayoutDirection(request.direction);
				controller.views.put(viewId, view);
			} else {
				StateErrors.fail(
					"PlatformView#getView() returned null, but an Android view reference " +
								"was expected.");
			}
		} else {
			ArgumentErrors.failWith("Trying to create a platform view of unregistered type: ", viewType);
		}
	}

	/**
	 * Ids the hybrid controller knows always report false; others report what the fallback says.
	 */
	@Override
	public boolean isViewDisposed(int viewId) {
		View hybridView = ((HybridViewsController) this.second).
				getView(viewId);
		if (hybridView != null)
			return false;
		return ((io.flutter.plugin.platform.c) this.first)
				.o(viewId);
	}

	/**
	 * Kinds 5 and 17 forward to the observer in second. For kind 15 the error action runs first,
	 * and if it throws too, both errors are combined into one CompositeError; kind 16 and every
	 * other kind forward to first.
	 */
	@Override
	public void onError(Throwable throwable) {
		switch (this.kind) {
			case 5:
				((StreamObserver) this.second).onError(throwable);
				return;
			case 15:
				try {
					((CallbackHandler) ((ActionPair) this.second).action).accept(throwable);
				} catch (Throwable inner) {
					FatalErrors.throwIfFatal(inner);
					throwable = new CompositeError(throwable, inner);
				}

				((StreamObserver) this.first).onError(throwable);
				return;
			case 16:
				((StreamObserver) this.first).onError(throwable);
				return;
			case 17:
				((StreamObserver) this.second).onError(throwable);
				return;
			default:
				((StreamObserver) this.first).onError(throwable);
		}
	}

	@Override
	public byte[] getServiceDataFor(ParcelUuid uuid) {
	    return ((ScanRecord) this.first)
	            .getServiceData(uuid);
	}

	@Override
	public byte[] getManufacturerData(int id) {
	    return ((ScanRecord) this.first)
	            .getManufacturerSpecificData(id);
	}

	/**
	 * The new holder puts the store in first and the transport context in second, which is what
	 * apply reads, and is passed to the store's inTransaction.
	 */
	@Override
	public Object getIterable() {
		StoreContext context = (StoreContext) this.first;
		TransportContext transportContext = (TransportContext) this.second;
		EventStore eventStore = (EventStore) context.store;
		return eventStore.inTransaction(new TaggedHolder(eventStore, transportContext, 8, false));
	}

	/**
	 * The hybrid controller's view wins; the fallback is asked only when that is null.
	 */
	@Override
	public View findView(int id) {
		View hybridView =
				((HybridViewsController) this.second)
						.getView(id);
		return hybridView != null ? hybridView : ((io.flutter.plugin.platform.c) this.first)
				.s(id);
	}

	@Override
	public void clearView(int viewId) {
		HybridViewsController controller = (HybridViewsController) this.second;
		if (controller.getView(viewId) != null) {
			controller.handler.clear(viewId);
			return;
		}

		((io.flutter.plugin.platform.c) this.first).p0.t(viewId);
	}

	/**
	 * API 29 and above read the platform list; older versions parse the raw record bytes.
	 */
	@Override
	public List getServiceSolicitationUuids() {
	    ScanRecord scanRecord = (ScanRecord) this.first;
	    if (Build.VERSION.SDK_INT >= 29) {
	        return scanRecord.getServiceSolicitationUuids();
        }

	    byte[] recordBytes = scanRecord.getBytes();
	    return ScanRecordParser.parse(recordBytes).solicitationUuids;
	}

	/**
	 * For kind 21, a CancellationException on target 2 is logged at debug level, and every other
	 * failure is logged as a warning naming the target. For kind 22, cancellation cancels the
	 * future in second and anything else completes the completer in first with null. The default
	 * kind accepts only request cancellation and then reports the surface with result code 1.
	 */
	@Override
	public void onFailure(Throwable throwable) {
		switch (this.kind) {
			case 21: {
				int target =
						((OutputTarget) this.first).targets;
				if (target == 2 && throwable instanceof CancellationException) {
					CameraLog.debug("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
				} else {
					CameraLog.warn(
							"SurfaceProcessorNode",
							"Downstream node failed to provide Surface. Target: ".concat(TargetNames.describe(target)),
							throwable);
				}
				return;
			}
			case 22:
				if (throwable instanceof RequestCancelledException) {
					Checks.checkState(null, ((CompletionFuture) this.second).cancel(false));
				} else {
					Checks.checkState(null, ((ResultCompleter) this.first).set(null));
				}
				return;
			default: {
				boolean cancelled = throwable instanceof RequestCancelledException;
				Checks.checkState("Camera surface session should only fail with request cancellation. Instead failed due to:\n"
						+ throwable, cancelled);
				SurfaceResultConsumer consumer = (SurfaceResultConsumer) this.first;
				Surface surface = (Surface) this.second;
				consumer.accept(new SurfaceResult(1, surface));
				return;
			}
		}
	}

	/**
	 * The fallback resets first, then the hybrid controller detaches accessibility.
	 */
	@Override
	public void resetViews() {
		((io.flutter.plugin.platform.c) this.first).w();
		((HybridViewsController) this.second).detachAccessibility();
	}

	@Override
	public void handleViewEvent(ViewTouchEvent event) {
		HybridViewsController controller = (HybridViewsController) this.second;
		if (controller.getView(event.viewId) != null) {
			controller.handler.handleEvent(event);
			return;
		}

		((io.flutter.plugin.platform.c) this.first).p0.x(event);
	}

	@Override
	public SparseArray getManufacturerSpecificData() {
	    return ((ScanRecord) this.first)
	            .getManufacturerSpecificData();
	}

	@Override
	public long getViewId(ViewCreationRequest request) {
		return ((io.flutter.plugin.platform.c) this.first).p0.z(request);
	}

	/**
	 * Each call builds a new component from the time source returned by the provider in first and
	 * the scheduler in second.
	 */
	@Override
	public Object get() {
		return new SchedulerComponent((TimeSource)
				((LazyProvider) this.first).get(), (EventScheduler) this.second);
	}

	/**
	 * Slots are filled in argument order and the boolean is ignored.
	 */
	public TaggedHolder(Object first, Object second, int kind, boolean unused) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Note the swap: a goes into second and b into first.
     */
    public TaggedHolder(int kind, Object a, Object b) {
        this.kind = kind;
        this.second = a;
        this.first = b;
    }
}
