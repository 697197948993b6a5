/*
 * Stand-in for the native game engine, libGameZcq, which is not part of this project and cannot be
 * had here. It defines every native method of com.base.RelayNative and com.lh.cn.NdlhAPI. Each call
 * prints one line with its name and arguments to stderr, and appends it to the file named by the
 * environment variable GAMEZCQ_LOG when that is set (Render and NDKProcess: the first call and every
 * 100th, with the count). Calls return 0, false or "", except for the engine's one edit box, id 0,
 * and the channel and version calls, which it hands on to the Java side as the engine does.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>

#define TEXT_SIZE 1024
#define RELAY(ret, name) JNIEXPORT ret JNICALL Java_com_base_RelayNative_##name
#define NDLH(ret, name) JNIEXPORT ret JNICALL Java_com_lh_cn_NdlhAPI_##name
#define BOOL(b) ((b) ? "true" : "false")
/* Edit box 0's value; any other id has none. */
#define BOX(id, value) ((id) == 0 ? (value) : 0)

static FILE *logFile;
static int logOpened;
static long renderCount;
static long processCount;

static jboolean editBound;
static jboolean editUpdate;
static char editText[TEXT_SIZE];

static void say(const char *format, ...)
{
	va_list args;
	if (!logOpened) {
		const char *path = getenv("GAMEZCQ_LOG");
		logOpened = 1;
		if (path != NULL)
			logFile = fopen(path, "a");
	}
	va_start(args, format);
	vfprintf(stderr, format, args);
	va_end(args);
	fputc('\n', stderr);
	if (logFile != NULL) {
		va_start(args, format);
		vfprintf(logFile, format, args);
		va_end(args);
		fputc('\n', logFile);
		fflush(logFile);
	}
}

static const char *text(JNIEnv *env, jstring string, char *buffer)
{
	const char *chars;
	if (string == NULL)
		return "null";
	chars = (*env)->GetStringUTFChars(env, string, NULL);
	snprintf(buffer, TEXT_SIZE, "%s", chars);
	(*env)->ReleaseStringUTFChars(env, string, chars);
	return buffer;
}

static void callJava(JNIEnv *env, const char *className, const char *method, const char *signature, ...)
{
	va_list args;
	jclass cls = (*env)->FindClass(env, className);
	jmethodID id = (*env)->GetStaticMethodID(env, cls, method, signature);
	va_start(args, signature);
	(*env)->CallStaticVoidMethodV(env, cls, id, args);
	va_end(args);
}

RELAY(void, DestroyEngine)(JNIEnv *env, jclass cls)
{
	say("RelayNative.DestroyEngine()");
}

RELAY(jint, InitEngine)(JNIEnv *env, jclass cls, jint width, jint height, jint density, jboolean fullScreen,
		jstring read, jstring write, jstring cache)
{
	char a[TEXT_SIZE], b[TEXT_SIZE], c[TEXT_SIZE];
	say("RelayNative.InitEngine(%d, %d, %d, %s, %s, %s, %s)", width, height, density, BOOL(fullScreen),
			text(env, read, a), text(env, write, b), text(env, cache, c));
	return 0;
}

RELAY(void, Resize)(JNIEnv *env, jclass cls, jint width, jint height)
{
	say("RelayNative.Resize(%d, %d)", width, height);
}

RELAY(void, Render)(JNIEnv *env, jclass cls)
{
	if (renderCount++ % 100 == 0)
		say("RelayNative.Render() #%ld", renderCount);
}

RELAY(void, ChannelCommonSdkInit)(JNIEnv *env, jclass cls)
{
	say("RelayNative.ChannelCommonSdkInit()");
	callJava(env, "com/lh/cn/NdlhAPI", "InitCpp", "(Z)V", JNI_TRUE);
}

RELAY(void, ChannelCommonSdkLogin)(JNIEnv *env, jclass cls)
{
	say("RelayNative.ChannelCommonSdkLogin()");
	callJava(env, "com/lh/cn/NdlhAPI", "Login", "()V");
}

RELAY(void, ChannelCommonSdkLogout)(JNIEnv *env, jclass cls)
{
	say("RelayNative.ChannelCommonSdkLogout()");
	callJava(env, "com/lh/cn/NdlhAPI", "Logout", "()V");
}

RELAY(jstring, GetGameResVersion)(JNIEnv *env, jclass cls)
{
	say("RelayNative.GetGameResVersion()");
	return (*env)->NewStringUTF(env, "");
}

RELAY(jboolean, OnSingleTap)(JNIEnv *env, jclass cls, jint action, jfloat x, jfloat y, jlong down, jlong time)
{
	say("RelayNative.OnSingleTap(%d, %.1f, %.1f, %lld, %lld)", action, x, y, (long long)down, (long long)time);
	return JNI_FALSE;
}

RELAY(void, OnLongPress)(JNIEnv *env, jclass cls, jint action, jfloat x, jfloat y, jlong down, jlong time)
{
	say("RelayNative.OnLongPress(%d, %.1f, %.1f, %lld, %lld)", action, x, y, (long long)down, (long long)time);
}

RELAY(jboolean, OnFling)(JNIEnv *env, jclass cls, jint action0, jfloat x0, jfloat y0, jlong down0, jlong time0,
		jint action1, jfloat x1, jfloat y1, jlong down1, jlong time1, jfloat velocityX, jfloat velocityY)
{
	say("RelayNative.OnFling(%d, %.1f, %.1f, %lld, %lld, %d, %.1f, %.1f, %lld, %lld, %.1f, %.1f)",
			action0, x0, y0, (long long)down0, (long long)time0,
			action1, x1, y1, (long long)down1, (long long)time1, velocityX, velocityY);
	return JNI_FALSE;
}

RELAY(jboolean, OnDoubleTap)(JNIEnv *env, jclass cls, jint action, jfloat x, jfloat y, jlong down, jlong time)
{
	say("RelayNative.OnDoubleTap(%d, %.1f, %.1f, %lld, %lld)", action, x, y, (long long)down, (long long)time);
	return JNI_FALSE;
}

RELAY(void, OnScale)(JNIEnv *env, jclass cls, jfloat scale, jfloat focusX, jlong first, jlong second, jfloat distance)
{
	say("RelayNative.OnScale(%.1f, %.1f, %lld, %lld, %.1f)", scale, focusX, (long long)first, (long long)second, distance);
}

RELAY(jboolean, OnTouchEvent)(JNIEnv *env, jclass cls, jint type, jfloat x, jfloat y, jlong down, jlong time)
{
	say("RelayNative.OnTouchEvent(%d, %.1f, %.1f, %lld, %lld)", type, x, y, (long long)down, (long long)time);
	return JNI_FALSE;
}

RELAY(void, SetEditUpdate)(JNIEnv *env, jclass cls, jint id, jboolean update)
{
	say("RelayNative.SetEditUpdate(%d, %s)", id, BOOL(update));
	if (id == 0)
		editUpdate = update;
}

/* The box's fixed geometry, text limit, input type (1 is Android's InputType.TYPE_CLASS_TEXT) and font size. */
#define EDIT_GETTER(name, value) \
	RELAY(jint, name)(JNIEnv *env, jclass cls, jint id) \
	{ \
		say("RelayNative." #name "(%d)", id); \
		return BOX(id, value); \
	}

EDIT_GETTER(GetEditPosX, 40)
EDIT_GETTER(GetEditPosY, 60)
EDIT_GETTER(GetEditWidth, 400)
EDIT_GETTER(GetEditHeight, 60)
EDIT_GETTER(GetEditTextLimit, 16)
EDIT_GETTER(GetEditInputType, 1)
EDIT_GETTER(GetEditFontSize, 24)

RELAY(jstring, GetEditShowString)(JNIEnv *env, jclass cls, jint id)
{
	say("RelayNative.GetEditShowString(%d)", id);
	return (*env)->NewStringUTF(env, id == 0 ? editText : "");
}

RELAY(void, SetEditBind)(JNIEnv *env, jclass cls, jint id, jboolean bind)
{
	say("RelayNative.SetEditBind(%d, %s)", id, BOOL(bind));
	if (id == 0)
		editBound = bind;
}

RELAY(jint, GetnonBindEdit)(JNIEnv *env, jclass cls)
{
	say("RelayNative.GetnonBindEdit()");
	return editBound ? -1 : 0;
}

RELAY(jboolean, GetEditVisible)(JNIEnv *env, jclass cls, jint id)
{
	say("RelayNative.GetEditVisible(%d)", id);
	return id == 0;
}

RELAY(jboolean, GetEditUpdateFlag)(JNIEnv *env, jclass cls, jint id)
{
	say("RelayNative.GetEditUpdateFlag(%d)", id);
	return id == 0 && editUpdate;
}

RELAY(void, EditFinishInput)(JNIEnv *env, jclass cls, jint id, jstring input)
{
	char a[TEXT_SIZE];
	say("RelayNative.EditFinishInput(%d, %s)", id, text(env, input, a));
	if (id == 0 && input != NULL)
		text(env, input, editText);
}

RELAY(void, SetShowType)(JNIEnv *env, jclass cls, jboolean horizontal, jboolean transparent)
{
	say("RelayNative.SetShowType(%s, %s)", BOOL(horizontal), BOOL(transparent));
}

/* It knows of no newer version, so every check is answered as passed. */
RELAY(void, CheckApkVersion)(JNIEnv *env, jclass cls, jint version)
{
	say("RelayNative.CheckApkVersion(%d)", version);
	callJava(env, "com/base/RecallJava", "APPVersionCheckOK", "()V");
}

RELAY(void, SetAPPVersion)(JNIEnv *env, jclass cls, jstring name, jint code)
{
	char a[TEXT_SIZE];
	say("RelayNative.SetAPPVersion(%s, %d)", text(env, name, a), code);
}

RELAY(void, SetAndroidPlatform)(JNIEnv *env, jclass cls, jint platform)
{
	say("RelayNative.SetAndroidPlatform(%d)", platform);
}

RELAY(jstring, GetLuaString)(JNIEnv *env, jclass cls, jstring key)
{
	char a[TEXT_SIZE];
	say("RelayNative.GetLuaString(%s)", text(env, key, a));
	return (*env)->NewStringUTF(env, "");
}

RELAY(jint, GetLuaInt)(JNIEnv *env, jclass cls, jstring key)
{
	char a[TEXT_SIZE];
	say("RelayNative.GetLuaInt(%s)", text(env, key, a));
	return 0;
}

RELAY(void, SetPlatformLoginInfo)(JNIEnv *env, jclass cls, jstring user, jstring name, jstring session,
		jstring option, jint testAccount)
{
	char a[TEXT_SIZE], b[TEXT_SIZE], c[TEXT_SIZE], d[TEXT_SIZE];
	say("RelayNative.SetPlatformLoginInfo(%s, %s, %s, %s, %d)", text(env, user, a), text(env, name, b),
			text(env, session, c), text(env, option, d), testAccount);
}

RELAY(void, SetEditShowWindow)(JNIEnv *env, jclass cls, jboolean show)
{
	say("RelayNative.SetEditShowWindow(%s)", BOOL(show));
}

RELAY(void, UpdateKeyboardHeight)(JNIEnv *env, jclass cls, jint height)
{
	say("RelayNative.UpdateKeyboardHeight(%d)", height);
}

NDLH(void, Init360)(JNIEnv *env, jclass cls)
{
	say("NdlhAPI.Init360()");
}

NDLH(void, NDKProcess)(JNIEnv *env, jclass cls)
{
	if (processCount++ % 100 == 0)
		say("NdlhAPI.NDKProcess() #%ld", processCount);
}

NDLH(void, OnLogin)(JNIEnv *env, jclass cls, jint result, jstring data)
{
	char a[TEXT_SIZE];
	say("NdlhAPI.OnLogin(%d, %s)", result, text(env, data, a));
}

NDLH(void, OnLogout)(JNIEnv *env, jclass cls)
{
	say("NdlhAPI.OnLogout()");
}

NDLH(void, OnCharge)(JNIEnv *env, jclass cls, jint result, jstring data)
{
	char a[TEXT_SIZE];
	say("NdlhAPI.OnCharge(%d, %s)", result, text(env, data, a));
}

NDLH(void, OnBuy)(JNIEnv *env, jclass cls, jstring serial, jint price, jint amount)
{
	char a[TEXT_SIZE];
	say("NdlhAPI.OnBuy(%s, %d, %d)", text(env, serial, a), price, amount);
}

NDLH(void, OnInit)(JNIEnv *env, jclass cls, jint result, jstring data)
{
	char a[TEXT_SIZE];
	say("NdlhAPI.OnInit(%d, %s)", result, text(env, data, a));
}

NDLH(void, OnRegist)(JNIEnv *env, jclass cls, jint result, jstring data)
{
	char a[TEXT_SIZE];
	say("NdlhAPI.OnRegist(%d, %s)", result, text(env, data, a));
}
