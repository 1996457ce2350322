#!/usr/bin/env bash
# Starts the program with its stand-ins: the MW server (9090, router 9091), the web server (8080),
# then the browser host with stubs/applet.properties. Build first: mvn -B -q package -DskipTests
cd "$(dirname "$0")/.."
run() { java --limit-modules java.se,jdk.httpserver -cp target/classes "$@"; }
run MWServer 9090 stubs/scrips.txt 9091 http://127.0.0.1:8080/servlet/ & mw=$!
run WebServer 8080 & web=$!
trap 'kill $mw $web 2>/dev/null' EXIT
sleep 1
run BrowserHost stubs/applet.properties
