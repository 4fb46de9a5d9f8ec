#!/usr/bin/env python3
"""Run by Maven: fetches the AARs, puts their classes on the class path, and makes R and the resource
APK that Robolectric loads with Debian's aapt2."""
import glob, os, re, shutil, subprocess, zipfile

AAPT2 = '/usr/lib/android-sdk/build-tools/debian/aapt2'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
AARS = '''androidx.appcompat:appcompat:1.3.1 androidx.appcompat:appcompat-resources:1.3.1 androidx.core:core:1.6.0
androidx.activity:activity:1.2.4 androidx.fragment:fragment:1.3.6 androidx.lifecycle:lifecycle-runtime:2.3.1
androidx.lifecycle:lifecycle-viewmodel:2.3.1 androidx.lifecycle:lifecycle-livedata-core:2.3.1
androidx.lifecycle:lifecycle-viewmodel-savedstate:2.3.1 androidx.savedstate:savedstate:1.1.0
androidx.arch.core:core-runtime:2.1.0 androidx.customview:customview:1.1.0 androidx.drawerlayout:drawerlayout:1.1.1
androidx.vectordrawable:vectordrawable:1.1.0 androidx.vectordrawable:vectordrawable-animated:1.1.0
androidx.recyclerview:recyclerview:1.2.1 androidx.constraintlayout:constraintlayout:2.1.4
androidx.cardview:cardview:1.0.0 androidx.coordinatorlayout:coordinatorlayout:1.1.0
androidx.transition:transition:1.2.0 androidx.interpolator:interpolator:1.0.0
com.google.android.material:material:1.9.0 androidx.test:monitor:1.8.0'''.split()
TARGET = os.path.abspath('target')
zips, packages = [], []

items = ''.join('<artifactItem><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>aar</type>'
                '</artifactItem>' % tuple(aar.split(':')) for aar in AARS)
os.makedirs(TARGET + '/aar', exist_ok=True)
open(TARGET + '/aar/pom.xml', 'w').write(
    '<project><modelVersion>4.0.0</modelVersion><groupId>aars</groupId><artifactId>aars</artifactId><version>1</version>'
    '<build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId><version>3.6.1</version><configuration>'
    f'<outputDirectory>{TARGET}/aar</outputDirectory><artifactItems>{items}</artifactItems>'
    '</configuration></plugin></plugins></build></project>')
subprocess.run(['mvn', '-q', '-B', '-f', TARGET + '/aar/pom.xml', 'dependency:copy'], check=True)

for aar in sorted(glob.glob(TARGET + '/aar/*.aar')):
    out = aar[:-4]
    shutil.rmtree(out, ignore_errors=True)
    zipfile.ZipFile(aar).extractall(out)
    if os.path.exists(out + '/classes.jar'):
        test_only = os.path.basename(out).startswith('monitor-')
        zipfile.ZipFile(out + '/classes.jar').extractall(TARGET + ('/test-classes' if test_only else '/classes'))
    res = out + '/res'
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    # aapt2 2.19 knows neither android:lStar (-v31) nor <macro>: inline each macro.
    for folder in glob.glob(res + '/*-v31'):
        shutil.rmtree(folder)
    values = res + '/values/values.xml'
    text = open(values, encoding='utf-8').read()
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    if macros:
        open(values, 'w', encoding='utf-8').write(re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text))
        for xml in glob.glob(res + '/*/*.xml'):
            text = open(xml, encoding='utf-8').read()
            open(xml, 'w', encoding='utf-8').write(re.sub(r'@macro/([\w.]+)', lambda use: macros[use.group(1)], text))
    packages.append(re.search(r'package="([^"]+)"', open(out + '/AndroidManifest.xml').read()).group(1))
    zips += ['-R', out + '.zip']
    subprocess.run([AAPT2, 'compile', '--dir', res, '-o', out + '.zip'], check=True)

subprocess.run([AAPT2, 'compile', '--dir', 'src/main/res', '-o', TARGET + '/app.zip'], check=True)
subprocess.run([AAPT2, 'link', '-o', TARGET + '/app.ap_', '-I', FRAMEWORK, '--manifest', 'src/main/AndroidManifest.xml',
                '--java', TARGET + '/generated-sources/r', '--auto-add-overlay', '--non-final-ids',
                '--extra-packages', ':'.join(packages)] + zips + ['-R', TARGET + '/app.zip'], check=True)

os.makedirs(TARGET + '/test-classes/com/android/tools', exist_ok=True)
with open(TARGET + '/test-classes/com/android/tools/test_config.properties', 'w') as config:
    config.write(f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
                 f'android_resource_apk={TARGET}/app.ap_\n'
                 f'android_merged_assets={os.path.abspath("src/main/assets")}\n'
                 'android_custom_package=me.belmenix.kids.songs\n')
