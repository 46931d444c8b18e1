package com.norvefen.uhealth.view.activity.device;

import android.content.Context;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator;
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel;
import com.norvefen.uhealth.view.compose.widgets.NorveFenSlideUpDownKt;
import com.norvefen.uhealth.viewModel.model.ChartVoModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import unnamed.DeviceInformationBean;

/**
 * Page content passed around as a composable lambda. It holds the State objects rather than their
 * values, so each read happens while this content composes, and a change to any of them recomposes
 * it.
 */
final class GlucoseBluetoothPageContent implements Function2<Composer, Integer, Unit> {
    private final GlucoseViewModel viewModel;
    private final NorveFenDeviceDetailViewModel deviceDetailViewModel;
    private final State<Integer> currentStateDelegate;
    private final MutableState<Boolean> hasValidDataDelegate;
    private final State<String> answerQAFirstDelegate;
    private final State<String> chatRecordIdQAFirstDelegate;
    private final Context context;
    private final MutableState<Boolean> isShowVoiceDelegate;
    private final State<Boolean> isInitVoicePlayingDelegate;
    private final State<DeviceInformationBean> deviceInformationBeanDelegate;
    private final State<ChartVoModel> chartVoModelDelegate;

    GlucoseBluetoothPageContent(GlucoseViewModel viewModel, NorveFenDeviceDetailViewModel deviceDetailViewModel,
            State<Integer> currentStateDelegate, MutableState<Boolean> hasValidDataDelegate,
            State<String> answerQAFirstDelegate, State<String> chatRecordIdQAFirstDelegate, Context context,
            MutableState<Boolean> isShowVoiceDelegate, State<Boolean> isInitVoicePlayingDelegate,
            State<DeviceInformationBean> deviceInformationBeanDelegate,
            State<ChartVoModel> chartVoModelDelegate) {
        this.viewModel = viewModel;
        this.deviceDetailViewModel = deviceDetailViewModel;
        this.currentStateDelegate = currentStateDelegate;
        this.hasValidDataDelegate = hasValidDataDelegate;
        this.answerQAFirstDelegate = answerQAFirstDelegate;
        this.chatRecordIdQAFirstDelegate = chatRecordIdQAFirstDelegate;
        this.context = context;
        this.isShowVoiceDelegate = isShowVoiceDelegate;
        this.isInitVoicePlayingDelegate = isInitVoicePlayingDelegate;
        this.deviceInformationBeanDelegate = deviceInformationBeanDelegate;
        this.chartVoModelDelegate = chartVoModelDelegate;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Boxed bridge required by Function2. It unboxes and delegates, so a null flag value would
        // throw here.
        invoke(composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C317@12301L2297:GlucoseActivity.kt#9iahwg");
        // Skips only when the changed flags report no change and the composer permits skipping;
        // otherwise the whole Box is emitted again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-952106300, changed, -1,
                    "com.norvefen.uhealth.view.activity.device.GlucoseBluetoothPage.<anonymous> (GlucoseActivity.kt:317)");
        }
        final GlucoseViewModel viewModel = this.viewModel;
        final NorveFenDeviceDetailViewModel deviceDetailViewModel = this.deviceDetailViewModel;
        final State<Integer> currentState = currentStateDelegate;
        final MutableState<Boolean> hasValidData = hasValidDataDelegate;
        final State<String> answerQAFirst = answerQAFirstDelegate;
        final State<String> chatRecordIdQAFirst = chatRecordIdQAFirstDelegate;
        final Context context = this.context;
        final MutableState<Boolean> isShowVoice = isShowVoiceDelegate;
        final State<Boolean> isInitVoicePlaying = isInitVoicePlayingDelegate;
        final State<DeviceInformationBean> deviceInformationBean = deviceInformationBeanDelegate;
        final State<ChartVoModel> chartVoModel = chartVoModelDelegate;

        // Inlined Box(modifier = Modifier, contentAlignment = Alignment.TopStart)
        ComposerKt.sourceInformationMarkerStart(composer, 733328855, "CC(Box)P(2,1,3)72@3384L130:Box.kt#2w3rfo");
        Modifier modifier = (Modifier) Modifier.Companion_2;
        MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion_2.getTopStart(), false);
        ComposerKt.sourceInformationMarkerStart(composer, -1323940314,
                "CC(Layout)P(!1,2)79@3208L23,82@3359L411:Layout.kt#80mrfh");
        // Taken before the node is created or reused, so the hash belongs to this call site's
        // position in the composition.
        int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
        Function0<ComposeUiNode> constructor = ComposeUiNode.Companion_2.getConstructor();
        ComposerKt.sourceInformationMarkerStart(composer, -692256719,
                "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp");
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // A new node is created only on first insertion. Later passes reuse the existing node, so
        // no per-node state is lost on recomposition.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer updater = Updater.constructor_impl(composer);
        Updater.set_impl_2(updater, policy, ComposeUiNode.Companion_2.getSetMeasurePolicy());
        Updater.set_impl_2(updater, currentCompositionLocalMap,
                ComposeUiNode.Companion_2.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = ComposeUiNode.Companion_2.getSetCompositeKeyHash();
        // Writes the hash only on insertion or when it differs from the remembered one, which
        // avoids a redundant node update on every pass.
        if (updater.getInserting()
                || !Intrinsics.areEqual(updater.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
            updater.updateRememberedValue(currentCompositeKeyHash);
            updater.apply(currentCompositeKeyHash, setCompositeKeyHash);
        }
        Updater.set_impl_2(updater, materializedModifier, ComposeUiNode.Companion_2.getSetModifier());
        ComposerKt.sourceInformationMarkerStart(composer, -2146769399, "C73@3429L9:Box.kt#2w3rfo");
        BoxScope boxScope = (BoxScope) BoxScopeInstance.INSTANCE;
        ComposerKt.sourceInformationMarkerStart(composer, 966133377, "C:GlucoseActivity.kt#9iahwg");

        // States 0 and 3 share the slide up/down pager; 1, 2 and 4 are standalone pages
        switch (GlucoseActivityKt.GlucoseBluetoothPage$lambda$2(currentState)) {
            case 1:
                // Each branch opens its own replace group with a distinct key, so switching states
                // replaces the previous page's slots instead of reusing them for different
                // content.
                composer.startReplaceGroup(967903569);
                ComposerKt.sourceInformation(composer, "363@14247L14");
                GlucoseActivityKt.GlucosePage1(composer, 0);
                composer.endReplaceGroup();
                break;
            case 2:
                composer.startReplaceGroup(967984324);
                ComposerKt.sourceInformation(composer, "367@14324L155");
                GlucoseActivityKt.GlucosePage2(GlucoseActivityKt.GlucoseBluetoothPage$lambda$10(hasValidData),
                        viewModel, deviceDetailViewModel, composer, 0);
                composer.endReplaceGroup();
                break;
            case 4:
                composer.startReplaceGroup(968196209);
                ComposerKt.sourceInformation(composer, "375@14542L14");
                GlucoseActivityKt.GlucosePage4(composer, 0);
                composer.endReplaceGroup();
                break;
            case 0:
            case 3: {
                composer.startReplaceGroup(966165616);
                ComposerKt.sourceInformation(composer, "324@12563L85,329@12787L1397,321@12441L1743");
                // Read again inside the branch, which is always 0 or 3 here, and passed on as the
                // pager's starting index.
                int currentStateIndex = GlucoseActivityKt.GlucoseBluetoothPage$lambda$2(currentState);
                composer.startReplaceGroup(1416642864);
                ComposerKt.sourceInformation(composer, "CC(remember):GlucoseActivity.kt#9igjgp");
                boolean viewModelChanged = composer.changedInstance(viewModel);
                Object rememberedStateChange = composer.rememberedValue();
                // The callback is rebuilt whenever the view model instance changes, so a swipe
                // never reaches an outdated view model.
                if (viewModelChanged || rememberedStateChange == Composer.Companion_2.getEmpty()) {
                    rememberedStateChange = (Function1<Integer, Unit>) index -> {
                        viewModel.setCurrentState(index);
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(rememberedStateChange);
                }
                Function1 onCurrentStateChanged = (Function1) rememberedStateChange;
                composer.endReplaceGroup();

                // Renders only indexes 0 and 3. Any other index gets an empty group and shows
                // nothing.
                Function3<Integer, Composer, Integer, Unit> content = (page, pageComposer, pageChangedFlags) -> {
                    int pageIndex = page;
                    int pageChanged = pageChangedFlags;
                    ComposerKt.sourceInformation(pageComposer, "C:GlucoseActivity.kt#9iahwg");
                    // When the caller has not said whether the index changed, the composer is
                    // asked: 4 marks it changed, 2 marks it the same.
                    if ((pageChanged & 6) == 0) {
                        pageChanged = (pageComposer.changed(pageIndex) ? 4 : 2) | pageChanged;
                    }
                    // Under mask 0x13, the value 18 means the index is unchanged and nothing
                    // forces recomposition. Only then may the page be skipped.
                    if ((pageChanged & 0x13) == 18 && pageComposer.getSkipping()) {
                        pageComposer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(371166893, pageChanged, -1,
                                "com.norvefen.uhealth.view.activity.device.GlucoseBluetoothPage.<anonymous>.<anonymous>.<anonymous> (GlucoseActivity.kt:330)");
                    }
                    if (pageIndex == 0) {
                        pageComposer.startReplaceGroup(-2096604911);
                        ComposerKt.sourceInformation(pageComposer, "337@13166L99,332@12892L407");
                        boolean isValidate = GlucoseActivityKt.GlucoseBluetoothPage$lambda$10(hasValidData);
                        boolean isShowVoiceState = GlucoseActivityKt.GlucoseBluetoothPage$lambda$4(isShowVoice);
                        boolean isInitVoicePlayingValue =
                                GlucoseActivityKt.GlucoseBluetoothPage$lambda$6(isInitVoicePlaying);
                        pageComposer.startReplaceGroup(1594945053);
                        ComposerKt.sourceInformation(pageComposer, "CC(remember):GlucoseActivity.kt#9igjgp");
                        Object rememberedInitVoice = pageComposer.rememberedValue();
                        // Remembered with no keys. It captures the isShowVoice state object, not
                        // its value, so one instance stays valid for the life of this slot.
                        if (rememberedInitVoice == Composer.Companion_2.getEmpty()) {
                            rememberedInitVoice = (Function0<Unit>) () -> {
                                // Resets the voice flag to false.
                                GlucoseActivityKt.GlucoseBluetoothPage$lambda$5(isShowVoice, false);
                                return Unit.INSTANCE;
                            };
                            pageComposer.updateRememberedValue(rememberedInitVoice);
                        }
                        Function0 initVoiceState = (Function0) rememberedInitVoice;
                        pageComposer.endReplaceGroup();
                        GlucoseActivityKt.GlucosePage0(isValidate, viewModel, isShowVoiceState,
                                isInitVoicePlayingValue, initVoiceState, pageComposer, 24576);
                        pageComposer.endReplaceGroup();
                    } else if (pageIndex == 3) {
                        pageComposer.startReplaceGroup(-2096093628);
                        ComposerKt.sourceInformation(pageComposer, "349@13706L399,344@13398L708");
                        DeviceInformationBean bean =
                                GlucoseActivityKt.GlucoseBluetoothPage$lambda$1(deviceInformationBean);
                        // With no device information yet, page 3 receives a null pulse rate
                        // instead of failing.
                        DeviceInformationBean.PulseRateVo pulseRateVo = bean != null ? bean.getPulseRateVo() : null;
                        ChartVoModel chartVoModelData = GlucoseActivityKt.GlucoseBluetoothPage$lambda$20(chartVoModel);
                        String answerText = GlucoseActivityKt.GlucoseBluetoothPage$lambda$25(answerQAFirst);
                        CharSequence chatRecordIdText =
                                GlucoseActivityKt.GlucoseBluetoothPage$lambda$26(chatRecordIdQAFirst);
                        // Enabled only for a non-null id that holds a non-whitespace character, so
                        // "" and "  " both disable it.
                        boolean enableChatRecordId =
                                !(chatRecordIdText == null || StringsKt.isBlank(chatRecordIdText));
                        pageComposer.startReplaceGroup(1594962633);
                        ComposerKt.sourceInformation(pageComposer, "CC(remember):GlucoseActivity.kt#9igjgp");
                        // Rebuilt when the chat id state object or the context changes. The id
                        // itself is read at click time, so the latest value is used without
                        // rebuilding.
                        boolean chatInputsChanged = pageComposer.changed(chatRecordIdQAFirst)
                                | pageComposer.changedInstance(context);
                        Object rememberedChatClick = pageComposer.rememberedValue();
                        if (chatInputsChanged || rememberedChatClick == Composer.Companion_2.getEmpty()) {
                            rememberedChatClick = (Function0<Unit>) () -> {
                                String chatId = GlucoseActivityKt.GlucoseBluetoothPage$lambda$26(chatRecordIdQAFirst);
                                // A null id makes the click do nothing, and no navigation starts.
                                if (chatId != null) {
                                    DeviceAgentActivityNavigator.INSTANCE.gotoChatActivity(context, chatId);
                                }
                                return Unit.INSTANCE;
                            };
                            pageComposer.updateRememberedValue(rememberedChatClick);
                        }
                        Function0 onChatClick = (Function0) rememberedChatClick;
                        pageComposer.endReplaceGroup();
                        GlucoseActivityKt.GlucosePage3(pulseRateVo, chartVoModelData, answerText, enableChatRecordId,
                                onChatClick, pageComposer, 0);
                        pageComposer.endReplaceGroup();
                    } else {
                        pageComposer.startReplaceGroup(-2095325944);
                        pageComposer.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                };

                // Pager shared by states 0 and 3. Swipes report the new index through
                // onCurrentStateChanged into the view model, and that index feeds back through
                // currentState.
                NorveFenSlideUpDownKt.NorveFenSlideUpDown(currentStateIndex, 0, 3, onCurrentStateChanged,
                        GlucoseActivityKt.GlucoseBluetoothPage$lambda$10(hasValidData),
                        GlucoseActivityKt.GlucoseBluetoothPage$lambda$25(answerQAFirst), null,
                        (Function3) ComposableLambdaKt.rememberComposableLambda(371166893, true, content, composer,
                                54),
                        composer, 12583344, 64);
                composer.endReplaceGroup();
                break;
            }
            // Unknown states still open and close a group, so the slot structure stays consistent.
            default:
                composer.startReplaceGroup(968261991);
                composer.endReplaceGroup();
                break;
        }
        // Closes the markers in reverse of their opening order. The two inner ones must close
        // before endNode and the three outer ones after it, or the source information no longer
        // matches the groups.
        ComposerKt.sourceInformationMarkerEnd(composer);
        ComposerKt.sourceInformationMarkerEnd(composer);
        composer.endNode();
        ComposerKt.sourceInformationMarkerEnd(composer);
        ComposerKt.sourceInformationMarkerEnd(composer);
        ComposerKt.sourceInformationMarkerEnd(composer);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
